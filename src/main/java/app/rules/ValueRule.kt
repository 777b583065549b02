package app.rules

import app.callbacks.RuleInput
import app.imaging.Explainer
import functions.ValueFunction
import readers.ValueReader

/**
 * A rule that passes when the input's value equals what valueSource computes from that same input;
 * valueName only feeds the description text.
 */
abstract class ValueRule(valueName: String, val valueSource: ValueFunction) : Rule {
    override val description: String = "must return $valueName"

    /**
     * valueSource sees the input only after ValueReader.read turns it into its own form. Equality
     * here is Kotlin ==, so a null on both sides counts as a match.
     */
    override fun matches(input: RuleInput): Boolean = input.value == valueSource(ValueReader.read(input))

    override fun explain(input: RuleInput): String = Explainer.explain(this, input)
}
