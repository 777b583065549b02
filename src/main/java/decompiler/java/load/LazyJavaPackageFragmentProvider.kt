/*
 * Hands out one lazy package fragment per fully qualified name, creating it on first request and
 * caching it in the storage manager, so repeated lookups for a name share one fragment. Every
 * fragment is built from a resolver context made from the given components, paired with a
 * type-parameter resolver that resolves nothing.
 */
package decompiler.java.load

import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderOptimized as PackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaPackage as PackageRequest
import kotlin.reflect.jvm.internal.impl.load.java.lazy.JavaResolverComponents as EncoderRule
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext as h_2
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment as LazyPackageFragment
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.collections.listOfNotNull

internal class LazyJavaPackageFragmentProvider(c: EncoderRule) : PackageFragmentProvider {

    private val components = h_2(c, NoTypeParameterResolver.secondInstance, lazyOf(null))

    /**
     * Keyed by FqName with non-null values, so a fragment is built only when its name is missing.
     */
    private val cache = c.storageManager.createCacheWithNotNullValues<FqName, LazyPackageFragment>()

    override fun collectPackageFragments(fqName: FqName, packageFragments: MutableCollection<PackageFragmentDescriptor>) {
        getPackageFragment(fqName)?.let { packageFragments.add(it) }
    }

    override fun getPackageFragments(fqName: FqName): List<PackageFragmentDescriptor> =
        listOfNotNull(getPackageFragment(fqName))

    override fun getSubPackagesOf(fqName: FqName, nameFilter: (Name) -> Boolean): Collection<FqName> =
        getPackageFragment(fqName)?.`getSubPackageFqNames$descriptors_jvm`().orEmpty()

    fun getPackageFragment(fqName: FqName): LazyPackageFragment? {
        val javaPackage = PackageRequest(fqName)
        // computeIfAbsent returns the already cached fragment on later calls for the same name.
        return cache.computeIfAbsent(fqName) { LazyPackageFragment(components, javaPackage) } as LazyPackageFragment?
    }

    // Every name gets a package here, so no package is ever empty.
    override fun isEmpty(fqName: FqName): Boolean {
        return false
    }

    override fun toString(): String {
        val c = components.getComponents()
        return "LazyJavaPackageFragmentProvider of module ${c.module}"
    }
}
