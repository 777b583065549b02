package app.rules

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor as RuleInput
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.util.Check as Rule

/**
 * A rule that passes when the input's value equals what valueSource computes from that same input;
 * valueName only feeds the description text.
 */
abstract class ValueRule(private val valueName: String, val valueSource: (KotlinBuiltIns) -> KotlinType) : Rule {
    override fun getDescription(): String = "must return $valueName"

    /**
     * valueSource sees the built-ins of the input's module (DescriptorUtilsKt.getBuiltIns), not the
     * input. Equality
     * here is Kotlin ==, so a null on both sides counts as a match.
     */
    override fun check(input: RuleInput): Boolean = input.returnType == valueSource(DescriptorUtilsKt.getBuiltIns(input))

    override fun invoke(input: RuleInput): String? = Rule.DefaultImpls.invoke(this, input)
}
