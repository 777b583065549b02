/*
 * Singleton state with no fields, meant to be matched by identity with INSTANCE.
 */
package app.flow;

public final class InitialState extends StateBase {
   public static final InitialState INSTANCE = new InitialState();
}
