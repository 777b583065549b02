package app.util2

/**
 * The class whose method signatures a jvm.signature.MethodSignatureBuilder describes (kotlin-reflect
 * keeps its own builder of this kind package-private, so the copy needs this one). It holds only
 * the class's JVM internal name.
 */
class SignatureOwner(val className: String)
