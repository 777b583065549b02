/*
 * Defines one shared, ordered list of RuleEntry values. Each entry pairs a selector with a
 * constraint array, and some entries also set a mode. The list lives in the companion of an
 * abstract class, so it is built once, when the companion is first used, and is read as
 * Rules.rules without creating an instance.
 */
package app.rules

import rulebase.RuleSetBase

/**
 * Subclasses inherit from RuleSetBase, but the rule list is not per instance, so every subclass
 * sees the same entries.
 */
abstract class Rules : RuleSetBase() {
    /**
     * Only selG and the selN/selO group carry Requirement.REQUIRED alone. Entries with
     * Casing.STRICT always also have Format.PRIMARY, and entries with RELAXED never do.
     * Bounds.DEFAULT appears only on selF and selL, Origin only on selE, and Flag only on selT.
     */
    public companion object {
        /**
         * Nineteen entries, kept in the written order. All but the selD entry start with
         * Requirement.REQUIRED, and selD is the only entry marked Mode.OPTIONAL and
         * Requirement.OPTIONAL. Only selJ (SINGLE), the listOf(selN, selO) entry (GROUP) and regex
         * (PATTERN) set another mode; the rest use RuleEntry's default. Limits are 1 for selI, 2
         * for selJ, 2 for selA and 3 for selB, while selC uses Limit()'s default. In the selA,
         * selB and selC entries, Format.PRIMARY comes before the Limit and Format.SECONDARY after
         * it.
         */
        public val rules: List<RuleEntry> = listOf(
            RuleEntry(
                selector = selI,
                constraints = arrayOf(
                    Requirement.REQUIRED,
                    Limit(limit = 1),
                )
            ),
            RuleEntry(
                selector = selJ,
                mode = Mode.SINGLE,
                constraints = arrayOf(
                    Requirement.REQUIRED,
                    Limit(limit = 2),
                )
            ),
            RuleEntry(
                selector = selA,
                constraints = arrayOf(
                    Requirement.REQUIRED,
                    Format.PRIMARY,
                    Limit(limit = 2),
                    Format.SECONDARY,
                )
            ),
            RuleEntry(
                selector = selB,
                constraints = arrayOf(
                    Requirement.REQUIRED,
                    Format.PRIMARY,
                    Limit(limit = 3),
                    Format.SECONDARY,
                )
            ),
            RuleEntry(
                selector = selC,
                constraints = arrayOf(
                    Requirement.REQUIRED,
                    Format.PRIMARY,
                    Limit(),
                    Format.SECONDARY,
                )
            ),
            RuleEntry(
                selector = selG,
                constraints = arrayOf(
                    Requirement.REQUIRED,
                )
            ),
            RuleEntry(
                selector = selF,
                constraints = arrayOf(
                    Requirement.REQUIRED,
                    Casing.STRICT,
                    Format.PRIMARY,
                    Bounds.DEFAULT,
                )
            ),
            RuleEntry(
                selector = selH,
                constraints = arrayOf(
                    Requirement.REQUIRED,
                    Casing.RELAXED,
                )
            ),
            RuleEntry(
                selector = selK,
                constraints = arrayOf(
                    Requirement.REQUIRED,
                    Casing.RELAXED,
                )
            ),
            RuleEntry(
                selector = selL,
                constraints = arrayOf(
                    Requirement.REQUIRED,
                    Casing.RELAXED,
                    Bounds.DEFAULT,
                )
            ),
            RuleEntry(
                selector = selP,
                constraints = arrayOf(
                    Requirement.REQUIRED,
                    Casing.STRICT,
                    Format.PRIMARY,
                )
            ),
            RuleEntry(
                selector = selQ,
                constraints = arrayOf(
                    Requirement.REQUIRED,
                    Casing.STRICT,
                    Format.PRIMARY,
                )
            ),
            RuleEntry(
                selector = selD,
                mode = Mode.OPTIONAL,
                constraints = arrayOf(
                    Requirement.OPTIONAL,
                )
            ),
            RuleEntry(
                selector = selE,
                constraints = arrayOf(
                    Requirement.REQUIRED,
                    Origin.DEFAULT,
                    Casing.STRICT,
                    Format.PRIMARY,
                )
            ),
            RuleEntry(
                selector = selS,
                constraints = arrayOf(
                    Requirement.REQUIRED,
                    Casing.STRICT,
                    Format.PRIMARY,
                )
            ),
            RuleEntry(
                selector = selR,
                constraints = arrayOf(
                    Requirement.REQUIRED,
                    Casing.RELAXED,
                )
            ),
            RuleEntry(
                selector = listOf(selN, selO),
                mode = Mode.GROUP,
                constraints = arrayOf(
                    Requirement.REQUIRED,
                )
            ),
            RuleEntry(
                selector = selT,
                constraints = arrayOf(
                    Requirement.REQUIRED,
                    Flag.DEFAULT,
                    Casing.STRICT,
                    Format.PRIMARY,
                )
            ),
            RuleEntry(
                selector = regex,
                mode = Mode.PATTERN,
                constraints = arrayOf(
                    Requirement.REQUIRED,
                    Casing.RELAXED,
                )
            ),
        )
    }
}
