/*
 * Adds an extension that asks the finder for a class by ID and metadata version and unwraps the
 * result to its KotlinJvmBinaryClass, so callers see either a Kotlin binary class or null.
 */
package app.imaging

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder.Result.KotlinClass as KotlinClassData
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder as ClassFinder
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass as KotlinClassResult
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion
import kotlin.reflect.jvm.internal.impl.name.ClassId

object KotlinClassFinder {
    fun ClassFinder.findClassData(classId: ClassId, metadataVersion: MetadataVersion): KotlinClassResult? {
        val result = this.findKotlinClassOrContent(classId, metadataVersion)
        if (result != null) {
            // Returns null when findClass finds nothing, and also when
            // the result is not a KotlinClass.
            return (result as? KotlinClassData)?.getKotlinJvmBinaryClass()
        }
        return null
    }
}
