/*
 * Generic type with input and result parameters and no methods of its own.
 */
package app.tasks2;

public interface SimpleFunction<TInput, TResult>
{    
}
