package l;

/**
 * A marker annotation under the R8-renamed name the code uses (a library's annotation whose
 * real name the shrinker dropped). It carries no members and changes nothing at run time.
 */
public @interface m0_2
{
}
