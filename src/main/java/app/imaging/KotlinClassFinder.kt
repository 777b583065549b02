package app.imaging

import classdata.KotlinClassData
import jvmtypes.ClassFinder
import jvmtypes.KotlinClassResult
import metadata.MetadataVersion
import names.ClassId

object KotlinClassFinder {
    fun ClassFinder.findClassData(classId: ClassId, metadataVersion: MetadataVersion): KotlinClassResult? {
        val result = this.findClass(classId, metadataVersion)
        if (result != null) {
            // Returns null when findClass finds nothing, and fails with ClassCastException when
            // the content is not KotlinClassData.
            return result.content as KotlinClassData
        }
        return null
    }
}
