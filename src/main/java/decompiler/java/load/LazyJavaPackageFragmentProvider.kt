package decompiler.java.load

import androidx.work.impl.constraints.trackers.h_2
import core.EmptyValue
import descriptors.PackageFragmentDescriptor
import descriptors.PackageFragmentProvider
import names.FqName
import names.Name
import packages.LazyPackageFragment
import reflection.PackageRequest
import kotlin.collections.listOfNotNull

internal class LazyJavaPackageFragmentProvider(c: EncoderRule) : PackageFragmentProvider {

    /**
     * Built once per provider and shared by every fragment this provider creates.
     */
    private val components = h_2(c, NoTypeParameterResolver.secondInstance, EmptyValue())

    private val cache = c.storageManager.createCache()

    override fun collectPackageFragments(fqName: FqName, packageFragments: ArrayList<PackageFragmentDescriptor>) {
        getPackageFragment(fqName)?.let { packageFragments.add(it) }
    }

    override fun getPackageFragments(fqName: FqName): List<PackageFragmentDescriptor> =
        listOfNotNull(getPackageFragment(fqName))

    /**
     * Returns an empty collection when there is no fragment or it has no sub-package list.
     */
    override fun getSubPackageFragments(fqName: FqName, nameFilter: (Name) -> Boolean): Collection<FqName> =
        getPackageFragment(fqName)?.subPackages?.invoke().orEmpty()

    /**
     * One fragment per name: the cache builds it for the first request and hands back that same
     * fragment afterwards. A PackageRequest is still made on every call.
     */
    fun getPackageFragment(fqName: FqName): LazyPackageFragment? {
        val javaPackage = PackageRequest(fqName)
        return cache.computeIfAbsent(fqName) { LazyPackageFragment(components, javaPackage) } as LazyPackageFragment?
    }

    override fun containsPackage(fqName: FqName): Boolean {
        return false
    }

    override fun toString(): String {
        val c = components.a as EncoderRule
        return "LazyJavaPackageFragmentProvider of module ${c.module}"
    }
}
