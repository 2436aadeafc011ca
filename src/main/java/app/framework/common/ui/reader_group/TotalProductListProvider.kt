/*
 * Returns a new empty product list on each call, so callers never share one.
 */
package app.framework.common.ui.reader_group

import model.Product

object TotalProductListProvider : Function0<List<Product>> {
    override fun invoke(): List<Product> = ArrayList()
}
