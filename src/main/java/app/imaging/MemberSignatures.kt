package app.imaging

import common.JvmMember
import errors.UnsupportedMemberException
import jvmtypes.Signature
import members.JvmField
import members.JvmFunction

object MemberSignatures {
    /**
     * Fields join name and descriptor directly. Functions put '#' between them, so "foo" and
     * "(I)V" give "foo#(I)V". Any other member throws.
     */
    fun toSignature(member: JvmMember): Signature {

        if (member is JvmField) {
            val name: String = member.name
            val desc: String = member.desc
            return Signature(name + desc)
        }
        if (member !is JvmFunction) {
            throw UnsupportedMemberException(4)
        }
        val name: String = member.name
        val desc: String = member.desc
        return Signature("$name#$desc")

    }
}
