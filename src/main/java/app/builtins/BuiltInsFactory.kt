/*
 * Supplies built-ins objects through a no-argument function whose result depends on the type code.
 * Code 0 finds a BuiltInsLoader through the Java ServiceLoader and fails if none is registered.
 * Any other code builds a fresh DefaultBuiltIns on every call. The companion keeps one shared
 * factory per code.
 */
package app.builtins

import kotlin.reflect.jvm.internal.impl.builtins.BuiltInsLoader
import kotlin.reflect.jvm.internal.impl.builtins.DefaultBuiltIns
import java.util.ServiceLoader

class BuiltInsFactory(private val type: Int) : () -> Any {
    override fun invoke(): Any {

        return when (type) {
            0 -> {
                // The value of this expression is not used.
                BuiltInsLoader.Companion
                // Providers are found with the class loader that loaded BuiltInsLoader itself.
                val loaders: ServiceLoader<BuiltInsLoader> =
                    ServiceLoader.load<BuiltInsLoader>(
                        BuiltInsLoader::class.java,
                        BuiltInsLoader::class.java.classLoader
                    )

                // Only the first provider found is used, and any later ones are ignored; with no
                // provider the call throws IllegalStateException.
                loaders.firstOrNull() ?: throw java.lang.IllegalStateException(
                    "No BuiltInsLoader implementation was found. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager"
                )
            }
            else -> {
                // Makes its own "DefaultBuiltIns" storage manager and builds the built-ins module.
                DefaultBuiltIns()
            }
        }

    }

    /**
     * Each call to either factory builds or loads a new result, because nothing is cached here.
     */
    companion object{
        val LOADER = BuiltInsFactory(0)
        val DEFAULT_BUILT_INS = BuiltInsFactory(1)
    }
}
