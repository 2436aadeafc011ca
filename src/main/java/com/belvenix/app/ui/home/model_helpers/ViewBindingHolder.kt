/*
 * An Epoxy holder that creates its view binding by reflection. It walks up the model class's
 * superclasses to find the binding type argument given to ViewBindingEpoxyModelWithHolder. It then
 * looks up that class's static bind(View) and caches the Method for each model class. bindView
 * calls that method on the item view.
 */
package com.belvenix.app.ui.home.model_helpers

import android.view.View
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyHolder
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType

/**
 * The holder of a [ViewBindingEpoxyModelWithHolder]: binds the item view with the binding class
 * that the model names as its type argument, through that class's static bind(View).
 */
class ViewBindingHolder(private val epoxyModelClass: Class<*>) : EpoxyHolder() {

    /**
     * This field is set only in bindView, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: ViewBinding

    override fun bindView(itemView: View) {
        viewBinding = bindMethodOf(epoxyModelClass).invoke(null, itemView) as ViewBinding
    }

    companion object {
        private val bindMethods = HashMap<Class<*>, Method>()

        /**
         * The shared map is read and filled under a lock, so each model class's method is looked
         * up once even when holders bind from several threads.
         */
        private fun bindMethodOf(modelClass: Class<*>): Method = synchronized(bindMethods) {
            bindMethods.getOrPut(modelClass) {
                bindingClassOf(modelClass).getDeclaredMethod("bind", View::class.java)
            }
        }

        /** The binding type argument given to ViewBindingEpoxyModelWithHolder by [modelClass] or a superclass. */
        private fun bindingClassOf(modelClass: Class<*>): Class<*> {
            var type: Class<*>? = modelClass
            while (type != null) {
                val superType = type.genericSuperclass
                if (superType is ParameterizedType &&
                    superType.rawType == ViewBindingEpoxyModelWithHolder::class.java
                ) {
                    // The cast fails if the type argument is itself a parameterized type rather
                    // than a plain class.
                    return superType.actualTypeArguments[0] as Class<*>
                }
                // A model that extends a subclass of the base is checked at that subclass first,
                // then further up the chain.
                type = type.superclass
            }
            throw IllegalStateException("No view binding type found for $modelClass")
        }
    }
}
