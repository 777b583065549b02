/*
 * Wraps an array's own iterator and forwards both calls to it, yielding elements in index order
 * with nulls included.
 */
package app.iter

class ArrayIterator(array: Array<Any?>) : Iterator<Any?> {
    private val iterator: Iterator<Any?>

    init {
        iterator = array.iterator()
    }

    override fun hasNext(): Boolean {
        return iterator.hasNext()
    }

    override fun next(): Any? {
        return iterator.next()
    }

}
