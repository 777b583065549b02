/*
 * Resolves built-in declarations through one callback whose branch is picked by the constructor's
 * type code. Code 0 takes a Name and finds it as a classifier in the built-ins package scope of
 * module's built-ins module, throwing AssertionError when nothing is found or the result is not a
 * ClassDescriptor. Any other code takes a ModuleDescriptor and looks up module.lookupKey() in that
 * module's own built-ins.
 */
package app.builtins

import app.descriptors.ClassDescriptor
import app.descriptors.ClassifierDescriptor
import app.descriptors.ModuleDescriptor
import app.lambdas.BitmapCallback
import app.lookup.LookupLocation
import app.names.Name
import app.scopes.ClassifierScope

class BuiltInClassLookup(private val module: BuiltIns, private val type: Int) : BitmapCallback {
    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                val e = p1 as Name
                val resolvedClass: ClassifierDescriptor = (module.builtInsModule().getPackage(BuiltInNames.BUILT_INS_PACKAGE).getMemberScope() as ClassifierScope).findClassifier(
                    e, LookupLocation.FROM_BUILTINS
                )
                    ?: throw AssertionError("Built-in class " + BuiltInNames.BUILT_INS_PACKAGE.child(e) + " is not found")
                // A found classifier that is not a class, such as a type alias, is rejected here,
                // so callers of code 0 only ever receive a ClassDescriptor.
                if (resolvedClass !is ClassDescriptor) {
                    throw AssertionError("Must be a class descriptor $p1, but was $resolvedClass")
                }
                return resolvedClass


                }
            else -> {
                // The cast throws ClassCastException when the argument is not a ModuleDescriptor.
                p1 as ModuleDescriptor
                return p1.getBuiltIns().lookup(module.lookupKey())
            }
        }

    }

}
