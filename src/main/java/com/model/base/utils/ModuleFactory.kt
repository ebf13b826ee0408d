/*
 * Creates module classes by name through reflection, so the app uses them without a compile-time
 * reference.
 */
package com.model.base.utils

import android.content.Context

object ModuleFactory {
    /**
     * A new instance of the class named [name] in the application's package, or null when there is
     * no such class or it is not a [type].
     */
    @JvmStatic
    fun <T> create(context: Context, type: Class<T>, name: String): T? {
        return try {
            // The name is relative to the package name: "sport.SportApp" becomes
            // "<packageName>.sport.SportApp".
            val clazz = Class.forName(context.packageName + "." + name)
            // The class needs an accessible no-argument constructor; a missing constructor, or one
            // that throws, also gives null.
            if (type.isAssignableFrom(clazz)) type.cast(clazz.getDeclaredConstructor().newInstance()) else null
        } catch (e: ReflectiveOperationException) {
            null
        }
    }
}
