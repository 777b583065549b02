package extensions

/**
 * Names a kind of extension; two types are the same when their names are equal.
 */
data class ExtensionType(val name: String)
