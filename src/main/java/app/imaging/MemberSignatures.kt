/*
 * Converts a JVM field or method signature into the MemberSignature form by reading its name and
 * descriptor and passing both to the matching companion factory.
 */
package app.imaging

import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMemberSignature as JvmMember
import kotlin.reflect.jvm.internal.impl.load.kotlin.MemberSignature as Signature
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMemberSignature.Field as JvmField
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMemberSignature.Method as JvmFunction

object MemberSignatures {
    /**
     * Functions join name and descriptor directly. Fields put '#' between them, so "foo" and "I"
     * give "foo#I". Any other member throws.
     */
    fun toSignature(member: JvmMember): Signature {

        if (member is JvmField) {
            val name: String = member.name
            val desc: String = member.desc
            return (Signature.Companion as Signature.Companion).fromFieldNameAndDesc(name, desc)
        }
        if (member !is JvmFunction) {
            throw NoWhenBranchMatchedException()
        }
        // A method descriptor already starts with '(', so "foo" and "(I)V" give "foo(I)V" without
        // any separator.
        val name: String = member.name
        val desc: String = member.desc
        return (Signature.Companion as Signature.Companion).fromMethodNameAndDesc(name, desc)

    }
}
