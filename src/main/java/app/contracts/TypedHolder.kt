/*
 * Empty generic interface with one type parameter and no members.
 */
package app.contracts

interface TypedHolder<R> {

}
