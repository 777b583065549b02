package app.builtins

import app.lambdas.NoArgSupplier
import app.storage.StorageManager
import java.util.ServiceLoader

/**
 * Type 0 finds a loader through ServiceLoader; any other value builds DefaultBuiltIns. Each call
 * repeats the work, and nothing is cached here.
 */
class BuiltInsFactory(private val type: Int) : NoArgSupplier<Any> {
    override fun invoke(): Any {

        return when (type) {
            0 -> {
                BuiltInsLoaderHolder.INSTANCE
                val loaders: ServiceLoader<BuiltInsLoader> =
                    ServiceLoader.load<BuiltInsLoader>(
                        BuiltInsLoader::class.java,
                        BuiltInsLoader::class.java.classLoader
                    )

                // Takes the first implementation in ServiceLoader discovery order and throws when
                // none is registered.
                loaders.firstOrNull() ?: throw java.lang.IllegalStateException(
                    "No BuiltInsLoader implementation was found. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager"
                )
            }
            else -> {
                DefaultBuiltIns(
                    StorageManager(
                        "DefaultBuiltIns"
                    )
                ).apply {
                    initialize(false)
                }
            }
        }

    }

    companion object{
        val LOADER = BuiltInsFactory(0)
        val DEFAULT_BUILT_INS = BuiltInsFactory(1)
    }
}
