/*
 * The constructor used decides what the four untyped fields mean. In the database role, delegate
 * is the database and helper an inserter. In the action-mode role, helper is a Context, delegate
 * the platform callback, cache a wrapper list and holder a menu map. In the pager role, holder is
 * the ViewPager2 and the other two are page commands. Each action-mode callback first finds or
 * creates an ActionModeWrapper for the mode, then forwards to the platform callback with wrapped
 * arguments. Methods cast the fields to the role they expect, so each one works only on an
 * instance built for that role.
 */
package androidx.work.impl.model

import accessibility.AccessibilityAction
import actionmode.ActionModeCallback
import actionmode.ActionModeWrapper
import actionmode.SupportActionMode
import android.content.Context
import android.database.Cursor
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.view.menu.MenuItemWrapperICS
import androidx.collection.SimpleArrayMap
import androidx.core.view.ViewCompat
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkDatabase_Impl
import dbutil.CursorColumns
import dbutil.QueryRunner
import app.analytics.fb.TypedHolder
import menu.MenuWrapper
import menu.SupportMenuBuilder
import menuitem.CompatMenuItem
import pagecommand.PreviousPageCommand
import java.util.ArrayList

/**
 * Serves three roles picked by the constructor: access to the [SystemIdInfo] table, a wrapper
 * that forwards action mode callbacks to an [ActionMode.Callback], and the page accessibility
 * actions of a [ViewPager2].
 */
class SystemIdInfoDao : ActionModeCallback {

    /**
     * helper and delegate are fixed at construction; cache is a var that only the database and
     * action-mode constructors set, so it stays null in the pager role.
     */
    @JvmField
    val helper: Any?

    @JvmField
    val delegate: Any?

    @JvmField
    var cache: Any? = null

    /**
     * holder is a SharedStatement, a menu map or the ViewPager2, depending on the constructor.
     */
    @JvmField
    val holder: Any?

    constructor(database: WorkDatabase_Impl) {
        // helper gets the inserter that insertSystemIdInfo uses, while cache and holder get
        // SharedStatement objects built with 0 and 1.
        delegate = database
        helper = ActiveItemClickListener(database, 2)
        cache = SharedStatement(database, 0)
        holder = SharedStatement(database, 1)
    }

    /**
     * Finds the wrapper for a mode by identity with a linear scan; on a miss it appends a new
     * wrapper, so the list grows by one for each distinct mode, and nothing in this class removes
     * entries.
     */
    fun getActionModeWrapper(mode: SupportActionMode?): ActionModeWrapper {
        val wrappers = cache as ArrayList<ActionModeWrapper?>
        val size = wrappers.size
        for (i in 0 until size) {
            val wrapper = wrappers[i]
            if (wrapper != null && wrapper.wrappedMode === mode) {
                return wrapper
            }
        }
        val wrapper = ActionModeWrapper(helper as Context, mode)
        wrappers.add(wrapper)
        return wrapper
    }

    /**
     * Destroying also goes through getActionModeWrapper, which creates a wrapper if none exists
     * yet.
     */
    override fun onDestroyActionMode(mode: SupportActionMode?) {
        val wrapper = getActionModeWrapper(mode)
        (delegate as ActionMode.Callback).onDestroyActionMode(wrapper)
    }

    override fun onActionItemClicked(mode: SupportActionMode?, item: MenuItem?): Boolean {
        val wrapper = getActionModeWrapper(mode)
        // A new item wrapper is built for every click rather than cached.
        val itemWrapper = MenuItemWrapperICS(helper as Context, item as CompatMenuItem?)
        return (delegate as ActionMode.Callback).onActionItemClicked(wrapper, itemWrapper)
    }

    /**
     * Matches on both work spec id and generation; returns null when no row matches and reads only
     * the first row when several do.
     */
    fun getSystemIdInfo(id: WorkGenerationalId): SystemIdInfo? {
        val workSpecId = id.workSpecId
        val query = RoomSQLiteQuery.acquire(
            2,
            "SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?"
        )
        // Bind indices start at 1: index 1 takes the id and index 2 the generation, widened to
        // long.
        query.bindString(1, workSpecId)
        query.bindLong(2, id.generation.toLong())
        val database: RoomDatabase = delegate as WorkDatabase_Impl
        // Room's assertNotMainThread stops the query from running on the main thread.
        database.assertNotMainThread()
        val cursor: Cursor = QueryRunner.query(database, query, false)
        val systemIdInfo: SystemIdInfo?
        try {
            // Columns are looked up by name, so the row is read correctly whatever order the
            // columns come in.
            val workSpecIdColumn = CursorColumns.getColumnIndexOrThrow(cursor, "work_spec_id")
            val generationColumn = CursorColumns.getColumnIndexOrThrow(cursor, "generation")
            val systemIdColumn = CursorColumns.getColumnIndexOrThrow(cursor, "system_id")
            if (cursor.moveToFirst()) {
                val string = cursor.getString(workSpecIdColumn)
                val generation = cursor.getInt(generationColumn)
                val systemId = cursor.getInt(systemIdColumn)
                systemIdInfo = SystemIdInfo(string, generation, systemId)
            } else {
                systemIdInfo = null
            }
        } finally {
            // The cursor is closed and the query released even if reading fails; the released
            // query goes back to RoomSQLiteQuery's pool and must not be used afterwards.
            cursor.close()
            query.release()
        }
        return systemIdInfo
    }

    /**
     * The insert commits only if setTransactionSuccessful is reached; if insert throws,
     * endTransaction rolls it back.
     */
    fun insertSystemIdInfo(systemIdInfo: SystemIdInfo?) {
        val database: RoomDatabase = delegate as WorkDatabase_Impl
        database.assertNotMainThread()
        database.beginTransaction()
        try {
            (helper as ActiveItemClickListener).insert(systemIdInfo)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Menus are cached per builder in holder, so repeated create and prepare calls give the
     * platform callback the same MenuWrapper.
     */
    override fun onCreateActionMode(mode: SupportActionMode?, menuBuilder: SupportMenuBuilder?): Boolean {
        val wrapper = getActionModeWrapper(mode)
        val menus = holder as SimpleArrayMap<Any?, Any?>
        var menu = menus.get(menuBuilder) as Menu?
        if (menu == null) {
            menu = MenuWrapper(helper as Context, menuBuilder)
            menus.put(menuBuilder, menu)
        }
        return (delegate as ActionMode.Callback).onCreateActionMode(wrapper, menu)
    }

    /**
     * Clears all four page actions, then adds back only the moves that are possible; none come
     * back when there is no adapter, when there are zero items, or when user input is off.
     */
    fun updatePageAccessibilityActions() {
        val viewPager = holder as ViewPager2
        ViewCompat.removeActionWithId(viewPager, android.R.id.accessibilityActionPageLeft)
        ViewCompat.notifyViewAccessibilityStateChangedIfNeeded(viewPager, 0)
        ViewCompat.removeActionWithId(viewPager, android.R.id.accessibilityActionPageRight)
        ViewCompat.notifyViewAccessibilityStateChangedIfNeeded(viewPager, 0)
        ViewCompat.removeActionWithId(viewPager, android.R.id.accessibilityActionPageUp)
        ViewCompat.notifyViewAccessibilityStateChangedIfNeeded(viewPager, 0)
        ViewCompat.removeActionWithId(viewPager, android.R.id.accessibilityActionPageDown)
        ViewCompat.notifyViewAccessibilityStateChangedIfNeeded(viewPager, 0)
        if (viewPager.adapter == null) {
            return
        }
        val itemCount = viewPager.adapter!!.itemCount
        if (itemCount == 0 || !viewPager.isUserInputEnabled) {
            return
        }
        // Orientation 0 is ViewPager2's horizontal orientation; any other value is handled as
        // vertical.
        val h = (viewPager.orientation == 0)
        // Forward actions are bound to the holder in delegate and backward actions to the command
        // in helper.
        val MIN_VALUE = (helper as PreviousPageCommand)
        val listener = (delegate as TypedHolder)
        if (h) {
            // layout direction 1 is right-to-left
            val isRtl = viewPager.mLayoutManager.layoutDirection == 1
            // In a right-to-left layout, next maps to page-left and previous to page-right.
            val mNext = if (isRtl) {
                android.R.id.accessibilityActionPageLeft
            } else {
                android.R.id.accessibilityActionPageRight
            }
            val mPrev = if (isRtl) {
                android.R.id.accessibilityActionPageRight
            } else {
                android.R.id.accessibilityActionPageLeft
            }
            // For example, with 5 items: at position 4 only previous is offered, at 0 only next,
            // and at 2 both.
            if (viewPager.currentItem < itemCount - 1) {
                ViewCompat.replaceAccessibilityAction(viewPager, AccessibilityAction(mNext), listener)
            }
            if (viewPager.currentItem > 0) {
                ViewCompat.replaceAccessibilityAction(viewPager, AccessibilityAction(mPrev), MIN_VALUE)
            }
        } else {
            if (viewPager.currentItem < itemCount - 1) {
                ViewCompat.replaceAccessibilityAction(
                    viewPager,
                    AccessibilityAction(android.R.id.accessibilityActionPageDown),
                    listener
                )
            }
            if (viewPager.currentItem > 0) {
                ViewCompat.replaceAccessibilityAction(
                    viewPager,
                    AccessibilityAction(android.R.id.accessibilityActionPageUp),
                    MIN_VALUE
                )
            }
        }
    }

    /**
     * Uses the same per-builder menu cache as onCreateActionMode, so both calls see one wrapper
     * per builder.
     */
    override fun onPrepareActionMode(mode: SupportActionMode?, menuBuilder: SupportMenuBuilder?): Boolean {
        val wrapper = getActionModeWrapper(mode)
        val menus = holder as SimpleArrayMap<Any?, Any?>
        var menu = menus.get(menuBuilder) as Menu?
        if (menu == null) {
            menu = MenuWrapper(helper as Context, menuBuilder)
            menus.put(menuBuilder, menu)
        }
        return (delegate as ActionMode.Callback).onPrepareActionMode(wrapper, menu)
    }

    /**
     * The wrapper list and the menu map start empty and grow as modes and builders arrive.
     */
    constructor(context: Context?, callback: ActionMode.Callback?) {
        helper = context
        delegate = callback
        cache = ArrayList<ActionModeWrapper?>()
        holder = SimpleArrayMap<Any?, Any?>(0)
    }

    /**
     * Both page commands are given this instance, and cache stays null.
     */
    constructor(viewPager: ViewPager2?) {
        holder = viewPager
        delegate = TypedHolder(this, 3)
        helper = PreviousPageCommand(this)
    }
}
