package androidx.core.view

import android.view.View
import android.view.ViewTreeObserver

/**
 * An implementation of the listener registration class for registration to a `ViewTreeObserver`.
 *
 * @property view The view for registering the listener.
 * @property observer The observer to remove the listener from.
 * @property removeFrom The method used to remove this listener from the [observer].
 */
private class ViewTreeObserverRegistrationImpl(
    view: View,
    observer: ViewTreeObserver,
    scope: ListenerScope,
    removeFrom: (ViewTreeObserver) -> Unit
) : ViewTreeObserverRegistration {

    /**
     * The view this listener is registered to.
     */
    private var view: View? = view
    
    /**
     * The observer of this view to remove the listener from.
     */
    var observer: ViewTreeObserver? = observer

    /**
     * The method used to remove this listener, cleared once it has been removed.
     */
    var removeFrom: ((ViewTreeObserver) -> Unit)? = removeFrom
    
    /**
     * The cancel handle of this listener, to counter the end event and not cause a double removal.
     * It is only initialized if [removeFrom] is specified and therefore removal is actually required.
     */
    private var cancelScope: (() -> Unit)? = null

    init {
        // The view's observer can change on attaching, so the current one is stored.
        if (view.isAttachedToWindow) {
            if (this.removeFrom != null) {
                this.observer = view.viewTreeObserver
            }
        } else {
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // One-shot: only the first attach updates the observer.
                    view.removeOnAttachStateChangeListener(this)
                    if (this@ViewTreeObserverRegistrationImpl.removeFrom != null) {
                        this@ViewTreeObserverRegistrationImpl.observer = v.viewTreeObserver
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }
        // Ending the scope removes the listener.
        val cancel = scope.doOnEnd(::remove)
        if (this.removeFrom != null) {
            cancelScope = cancel
        }
    }

    override fun remove() {
        val removeFrom = removeFrom ?: return
        var observer = observer ?: return
        val view = view ?: return
        val cancel = cancelScope
        // Fields are cleared before any removal runs, so a repeated call, including one from the
        // scope's end, returns early above.
        this.removeFrom = null
        this.observer = null
        this.view = null
        this.cancelScope = null
        // Drops the scope's end callback so it does not call remove again.
        cancel?.invoke()
        // An observer that is no longer alive cannot have listeners removed, so the view's current
        // observer is used instead.
        if (!observer.isAlive) {
            observer = view.viewTreeObserver
        }
        removeFrom.invoke(observer)
    }
}
