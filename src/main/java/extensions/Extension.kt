package extensions

/**
 * An extension that handles one [ExtensionType] (see app.imaging.ExtensionLookup).
 */
interface Extension {
    val type: ExtensionType
}
