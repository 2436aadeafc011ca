/*
 * Chainable builders fill the notification list's Epoxy models. Each builder owns one new model,
 * created with the builder. Every setter returns the builder itself, so calls chain in any order.
 * Only the message setter records a flag: the book and active builders use assignedFlags, while
 * the plain item builder uses requiredProps. The controller must call notification(...) before
 * adding a model.
 */
package com.belvenix.app.ui.message

import android.view.View
import app.model.DLMessage
import com.airbnb.epoxy.EpoxyModel

/*
 * The chained builders that the notification list writes (NotificationItemModel_().id(...)
 * .notification(msg) ...): each sets the attributes of one of the list's models, marking the
 * message as assigned as the models' addTo checks; the controller adds [model].
 */

interface NotificationModelBuilder {
    /**
     * The model this builder fills, created once per builder. Reusing a builder writes over the
     * same model.
     */
    val model: EpoxyModel<*>
}

class NotificationBookHeaderModel_ : NotificationModelBuilder {
    override val model = NotificationBookHeaderModel()

    /**
     * Id, type, showReadAll and the listener are plain writes. None sets a flag, so the header can
     * be added without them.
     */
    fun id(id: String) = apply { model.withId(id) }

    fun type(type: Int) = apply { model.type = type }

    fun showReadAll(show: Boolean) = apply { model.showReadAll = show }

    fun readAllListener(listener: () -> Unit) = apply { model.listener = listener }
}

class NotificationBookItemModel_ : NotificationModelBuilder {
    override val model = NotificationBookItemModel()

    fun id(id: String) = apply { model.withId(id) }

    fun notification(message: DLMessage) = apply {
        model.message = message
        // Bit 1 is the only flag this builder sets. Without this call, the message stays unmarked.
        model.assignedFlags.set(1)
    }

    /**
     * The showTime argument is stored as sameDay.
     */
    fun showTime(sameDay: Boolean) = apply { model.sameDay = sameDay }

    fun clickListener(listener: (DLMessage) -> Unit) = apply { model.listener = listener }

    fun actionListener(listener: (DLMessage, View) -> Unit) = apply { model.actionListener = listener }

    fun expandListener(listener: (DLMessage) -> Unit) = apply { model.expandListener = listener }

    fun messageItemVisibleChangeListener(listener: (Boolean, DLMessage) -> Unit) = apply { model.visibleChangeListener = listener }

    /**
     * This setter name stores into fullVisibleChangeListener.
     */
    fun changeSetDataListener(listener: (Boolean, DLMessage) -> Unit) = apply { model.fullVisibleChangeListener = listener }
}

class NotificationActiveItemModel_ : NotificationModelBuilder {
    override val model = NotificationActiveItemModel()

    fun id(id: String) = apply { model.withId(id) }

    /**
     * The same flag step as the book builder: bit 1 of assignedFlags.
     */
    fun notification(message: DLMessage) = apply {
        model.message = message
        model.assignedFlags.set(1)
    }

    fun showTime(sameDay: Boolean) = apply { model.sameDay = sameDay }

    fun clickListener(listener: (DLMessage) -> Unit) = apply { model.listener = listener }

    fun actionListener(listener: (DLMessage, View) -> Unit) = apply { model.actionListener = listener }

    fun expandListener(listener: (DLMessage) -> Unit) = apply { model.expandListener = listener }

    fun messageItemVisibleChangeListener(listener: (Boolean, DLMessage) -> Unit) = apply { model.visibleChangeListener = listener }

    fun changeSetDataListener(listener: (Boolean, DLMessage) -> Unit) = apply { model.fullVisibleChangeListener = listener }
}

class NotificationItemModel_ : NotificationModelBuilder {
    override val model = NotificationItemModel()

    /**
     * This builder has no expandListener setter, unlike the two above.
     */
    fun id(id: String) = apply { model.withId(id) }

    fun notification(message: DLMessage) = apply {
        model.message = message
        // This model records the message in requiredProps, bit 1, not in assignedFlags.
        model.requiredProps.set(1)
    }

    fun showTime(sameDay: Boolean) = apply { model.sameDay = sameDay }

    fun clickListener(listener: (DLMessage) -> Unit) = apply { model.listener = listener }

    fun actionListener(listener: (DLMessage, View) -> Unit) = apply { model.actionListener = listener }

    fun messageItemVisibleChangeListener(listener: (Boolean, DLMessage) -> Unit) = apply { model.visibleChangeListener = listener }

    fun changeSetDataListener(listener: (Boolean, DLMessage) -> Unit) = apply { model.fullVisibleChangeListener = listener }
}
