/*
 * Runs the bookshelf screen: a three-column grid of shelf entries with a banner header, and a
 * second grid for the books of an opened folder, each with its own adapter and drag helper.
 * onViewCreated builds the toolbar menu, both lists, the state views and the touch helpers. It
 * then calls ensureSubscribe, which ties the view model's Rx subjects and the adapters' counters
 * to view updates, and ensureClicks, which wires the folder-name views. setSelectMode switches
 * edit mode on and off, together with the header, the adapters' edit flags, the drag helpers and
 * the first-time long-press guide. Subscriptions go into disposables, which onDestroyView clears
 * along with the login receiver.
 */
package com.belvenix.app.ui.library

import group.deny.app.analytics.enqueueUniqueWork
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.work.ExistingWorkPolicy
import app.framework.common.ui.reader_group.JsonWriteHelper
import app.framework.common.ui.reader_group.extra.SpacingItemDecoration
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.belvenix.app.BaseBindingFragment
import com.belvenix.app.DefaultViewModelFactory
import com.belvenix.app.ui.history.HistoryActivity
import com.belvenix.app.ui.home.SensorsAnalyticsViewModel
import com.belvenix.app.ui.library.dialog.LibraryBookInfoDialog
import com.belvenix.app.ui.library.dialog.LibraryDeleteDialog
import com.belvenix.app.ui.library.dialog.LibraryMoreDialog
import com.belvenix.app.ui.library.dialog.LibraryRecommendDialog
import com.belvenix.app.ui.main.MainViewModel
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.binding.FolderSelectBinding
import dmw.mangacat.app.R
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.ViewUtils
import group.deny.highlight.HighlightListener
import io.reactivex.android.schedulers.AndroidSchedulers
import app.model.ActOperationList
import app.model.BookDetailViewPagerInfo
import app.model.ExtendBookShelf
import org.json.JSONObject
import com.jakewharton.rxbinding2.view.RxView
import app.ui.widgets.StateHelper
import elritix.io.component.widget.BannerView
import app.work.util.ParcelReader
import java.util.concurrent.TimeUnit

class LibraryFragment : BaseBindingFragment<FolderSelectBinding>(), ScreenAutoTracker {
    /**
     * Adapter of the main shelf grid; its data size drives the select-all check and the edit menu
     * item, and it carries the banner header outside edit mode.
     */
    val mAdapter by lazy { LibrarySelectAdapter() }
    /**
     * Adapter of the opened folder's books (folderRv); its selection count feeds updateSelectionUi
     * the same way the shelf adapter's does.
     */
    val mFolderBooksAdapter by lazy { LibraryFolderBookAdapter() }
    val mDeleteDialog by lazy { LibraryDeleteDialog() }
    private val mViewModel: LibraryViewModel by viewModels { LibraryViewModel.Factory() }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FolderSelectBinding {
        val view = inflater.inflate(R.layout.library_frag, container, false)
        return FolderSelectBinding.bind(view)
    }

    /**
     * Scoped to this fragment; requestFirstData is called both by the login receiver and by the
     * empty view's action button.
     */
    private val saViewModel by lazy {
        ViewModelProvider(this, DefaultViewModelFactory(9)).get(SensorsAnalyticsViewModel::class.java)
    }

    /**
     * Scoped to the activity, so its showEditMenu flag, navigation clicks and
     * showNavigationSubject are shared through the activity's view model store rather than owned
     * by this fragment.
     */
    private val mainViewModel by lazy {
        ViewModelProvider(requireActivity(), DefaultViewModelFactory(12)).get(MainViewModel::class.java)
    }

    /**
     * Banner header inflated in onViewCreated; setSelectMode removes it when edit mode starts and
     * adds it back when edit mode ends, and recommendListSubject fills its banner.
     */
    private lateinit var headerBannerView: CardView

    /**
     * Drag callback of the folder grid; the shelf grid's callback is held only by itemTouchHelper.
     */
    var folderTouchCallback: LibraryDragCallback? = null

    /**
     * Drag helper of the shelf grid; setSelectMode attaches it only under its drag conditions, and
     * onDestroyView detaches it.
     */
    private lateinit var itemTouchHelper: ItemTouchHelper

    /**
     * Drag helper of the folder grid, attached and detached together with itemTouchHelper in
     * setSelectMode.
     */
    private lateinit var itemTouchHelper2: ItemTouchHelper

    /**
     * The setter is given its own JVM name because the default one would clash with the
     * setSelectMode(Boolean) function; call setSelectMode to get the UI side effects, since
     * assigning the property alone changes only the flag.
     */
    @set:JvmName("setSelectModeValue")
    var isSelectMode: Boolean = false

    /**
     * Created in onViewCreated; onDestroyView clears its statusLayout so it no longer refers to
     * the destroyed view.
     */
    private lateinit var mStateHelper: StateHelper

    /**
     * Folder names passed to the move-to-folder dialog and exposed through folderNames.
     */
    private val mFolderNames by lazy { mutableListOf<String>() }
    /**
     * Registered for the user-login action at the end of onViewCreated and unregistered in
     * onDestroyView; each login requests first data again.
     */
    private val loginReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            saViewModel.requestFirstData()
        }
    }
    /**
     * Set when the folder title is tapped to rename it, and cleared by resetFolderNameViews.
     */
    private var isFolderRenaming = false
    /**
     * Name of the folder on show; it comes from folderNameSubject and is used by the title views,
     * by the rename check and to pick the open folder's books from each shelf emission.
     */
    var folderName = ""
    var isFirstLoad = true
    /**
     * Latest list from actOperationSubject; setSelectMode adds or removes the header only when
     * this is non-null and non-empty.
     */
    private var shelfBooks: ActOperationList? = null
    private lateinit var libraryEmptyView: View
    /**
     * Attached to shelfRecycler in onResume and detached in onPause; when either grid's scrolling
     * goes idle, it is asked for a visibility check.
     */
    val epoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }

    /**
     * Set once the long-press guide has been highlighted, so later setSelectMode calls on this
     * instance don't schedule it again.
     */
    @JvmField
    var dragGuideShown = false
    @JvmField
    var initialized = false

    @JvmField
    var shelfRecycler: EpoxyRecyclerView? = null

    @JvmField
    var userSession: BookDetailViewPagerInfo? = null

    /**
     * When true, each onResume smooth-scrolls the shelf to the first entry past the header, 200 ms
     * later.
     */
    @JvmField
    var pendingScrollOnResume = false

    /**
     * Spacing decoration of the shelf grid; setSelectMode flips includeHeader at the same time as
     * it removes or adds the banner header.
     */
    private val libraryItemDecoration by lazy { GridSpacingDecoration() }
    /**
     * While true, setSelectMode leaves both drag helpers detached even in edit mode.
     */
    private var dragDisabled = false

    /**
     * The guide overlay on show; it is dismissed before a new one is shown and whenever either
     * grid starts being dragged.
     */
    private var guideHighlight: HighlightListener? = null

    /**
     * Set at the start of every showLongClickGuide call, even when no cover is found to highlight.
     */
    var guideShown = false

    /** The folder names, as the long-click handler reads them. */
    val folderNames: Lazy<MutableList<String>> get() = lazyOf(mFolderNames)

    /**
     * Delegates to the companion's showBookInfoDia; isFolder becomes the dialog's is_folder_book
     * argument.
     */
    fun showBookInfoDialog(item: ExtendBookShelf, isFolder: Boolean) = showBookInfoDia(this, item, isFolder)

    fun viewModel(): LibraryViewModel = mViewModel

    /** The shelf's adapter and view model, under the names [LibraryClickHandler] reads. */
    val selectAdapter get() = mAdapter
    val viewModel get() = mViewModel

    /** The folder name views, under the name [LibraryClickHandler] calls them by. */
    fun setFolderVisible(isFold: Boolean, isSelectFolder: Boolean, status: Boolean) = updateFolderNameViews(isFold, isSelectFolder, status)

    /** Kind 0 of [LibraryClickHandler] (which nothing starts) runs this; no file says what it does. */
    suspend fun ensureViewAction() {}

    /** A filter or sort chosen from the more dialog: the view model keeps it and shows the shelf again. */
    fun onFilterSelected(filter: Int) {
        mViewModel.currentFilter = filter
        mViewModel.refresh()
    }

    /**
     * Sort type 10 is the only order under which setSelectMode attaches the drag helpers.
     */
    fun onSortSelected(sort: Int) {
        mViewModel.sortType = sort
        mViewModel.refresh()
    }

    /**
     * Builds a LaunchSubscribeRecordAction for this fragment and the dialog, then invokes it at
     * once.
     */
    fun openUnlocked(dialog: LibraryMoreDialog) = LaunchSubscribeRecordAction(this, dialog)()

    fun removeMarks() = mViewModel.removeMarks()

    /**
     * 更新多选模式下 ui
     *
     * @param totalCount
     */
    fun updateSelectionUi(totalCount: Int) {
        // A selection in either grid enables the delete controls, whichever adapter sent
        // totalCount.
        val hasSelection = mAdapter.selectedItems.size > 0 || mFolderBooksAdapter.selectedItems.size > 0

        // Checked when the count equals the shelf size or the shelf is empty; for example, with 5
        // entries a count of 5 checks it and a count of 4 clears it.
        binding.selectAllCheck.isChecked = totalCount == mAdapter.data.size || mAdapter.data.size == 0

        // A count of zero shows the plain delete label; otherwise the count is formatted into the
        // counted label, so 3 selected fills in 3.
        val deleteText = if (totalCount == 0) {
            resources.getString(R.string.delete)
        } else {
            resources.getString(R.string.library_select_delete_count).format(totalCount)
        }
        binding.shelfDeleteText.text = deleteText
        binding.shelfDelete.isEnabled = hasSelection
        binding.shelfDeleteText.isEnabled = hasSelection
    }

    /**
     * 进入非编辑模式时调用
     */
    fun updateMenuVisibility() {
        // Leaves select mode first, with all of setSelectMode's effects: the shelf push, the
        // header, the navigation and the cleared selections.
        setSelectMode(false)

        // 切换 menu
        val menu = binding.toolbar.menu

        if (!isSelectMode) {
            menu.findItem(R.id.bookshelf_manager_histroy).isVisible = true
            menu.findItem(R.id.bookshelf_manager_more).isVisible = true
            // The edit item is offered only while the shelf has entries.
            menu.findItem(R.id.bookshelf_manager_edit).isVisible = mAdapter.data.size != 0
            menu.findItem(R.id.bookshelf_manager_cancel).isVisible = false
        } else {
            menu.findItem(R.id.bookshelf_manager_histroy).isVisible = false
            menu.findItem(R.id.bookshelf_manager_more).isVisible = false
            menu.findItem(R.id.bookshelf_manager_edit).isVisible = mAdapter.data.size != 0
            menu.findItem(R.id.bookshelf_manager_cancel).isVisible = true
        }
    }

    /**
     * 展开或收起文件夹名称编辑区域
     *
     * @param isFold 是否收起
     */
    fun updateFolderNameViews(isFold: Boolean, isSelectFolder: Boolean, status: Boolean) {
        // Folded: only the plain title shows; INVISIBLE keeps the space of the top bar and the
        // close button.
        if (isFold) {
            binding.tvFolderName.text = folderName
            binding.tvFolderName.visibility = View.VISIBLE
            binding.etFolderName.visibility = View.GONE
            binding.folderTop.visibility = View.INVISIBLE
            binding.folderClose.visibility = View.INVISIBLE
        } else {
            binding.tvFolderName.text = folderName
            binding.tvFolderName.visibility = View.GONE

            // Unfolded: the editor takes the title's place, filled in and hinted with the current
            // name.
            binding.etFolderName.visibility = View.VISIBLE
            binding.etFolderName.setText(folderName)
            binding.etFolderName.hint = folderName
            binding.folderTop.visibility = View.VISIBLE
            // Unlike the folded case, which uses INVISIBLE, a hidden close button here is GONE.
            binding.folderClose.visibility = if (isSelectFolder) View.VISIBLE else View.GONE

            // When status is true, editing starts with the cursor at the end, focus and the soft
            // keyboard; when false, the field stays visible but can't take focus and the keyboard
            // is hidden.
            if (status) {
                binding.etFolderName.setSelection(folderName.length)
                binding.etFolderName.isFocusable = true
                binding.etFolderName.isFocusableInTouchMode = true
                binding.etFolderName.requestFocus()
                ViewUtils.toggleSoftInput(binding.etFolderName, true)
            } else {
                binding.etFolderName.isFocusable = false
                binding.etFolderName.isFocusableInTouchMode = false
                ViewUtils.toggleSoftInput(binding.folderClose, false)
            }
        }
    }

    /**
     * Screen name and title reported to the screen tracker for this page.
     */
    override fun getScreenUrl() = "library"

    override fun getTrackProperties() = JSONObject().apply {
        put("\$title", "library")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Added with this fragment as lifecycle owner, so the dispatcher drops the callback when
        // the fragment is destroyed; the navigation icon also goes through it.
        val callback = BackPressedCallback(this, 0)
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onDestroyView() {
        // Subscriptions are cleared first, since their handlers write to binding views.
        disposables.clear()
        super.onDestroyView()
        mStateHelper.statusLayout = null
        // Only the shelf helper is detached here; the folder helper is handled in setSelectMode.
        itemTouchHelper.attachToRecyclerView(null)
        LocalBroadcastManager.getInstance(requireContext().applicationContext).unregisterReceiver(loginReceiver)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the attach in onResume.
        shelfRecycler?.let { epoxyVisibilityTracker.detach(it) }
    }

    /**
     * Highlights the cover of the first entry past the header as the long-press guide, and stores
     * the preference that makes setSelectMode stop scheduling it.
     */
    fun showLongClickGuide() {
        guideShown = true
        // The banner header, when present, takes position 0, so the first entry is at 1; for
        // example, one header gives 1 and none gives 0.
        val position =
            if (mAdapter.headerLayoutCount > 0) 1 else 0
        val layoutManager = binding.shelfList.layoutManager
        val itemView = layoutManager?.findViewByPosition(position)
        // Looks for the book cover first and falls back to the folder cover when there is none or
        // the item view isn't visible; an off-screen item leaves cardView null, and nothing is
        // shown.
        var cardView: CardView? = itemView?.findViewById(R.id.item_shelf_cover_wrap)
        if (cardView == null || itemView != null && itemView.visibility != View.VISIBLE) {
            cardView = itemView?.findViewById(R.id.item_shelf_cover_wrap_folder)
        }
        if (cardView != null) {
            // Stored before the overlay is built, so a failure later on still counts the guide as
            // shown.
            mViewModel.systemRepository.local.preferences.putBoolean("show_library_long_click_guide", true)
            dragGuideShown = true

            guideHighlight?.dismiss()

            val highlight = HighlightListener(requireActivity())
            // The lambda captures cardView, which was checked non-null just above.
            highlight.setHighlightParameters { cardView!! }
            // Dismissing the guide also leaves select mode, with everything that involves.
            highlight.setOnDismissCallback { setSelectMode(false) }
            guideHighlight = highlight
            highlight.show()
        }
    }

    override fun onResume() {
        super.onResume()
        shelfRecycler?.let { epoxyVisibilityTracker.attach(it) }
        if (pendingScrollOnResume) {
            // The scroll is posted 200 ms later, to the first entry past the header: position 1
            // with the banner, 0 without.
            binding.shelfList.postDelayed({
                binding.shelfList.smoothScrollToPosition(mAdapter.headerLayoutCount)
            }, 200)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.inflateMenu(R.menu.bookshelf_manager_menu)
        val menu = binding.toolbar.menu
        // Initial edit visibility comes from the shared MainViewModel; cancel starts hidden.
        menu.findItem(R.id.bookshelf_manager_edit).isVisible = mainViewModel.showEditMenu

        menu.findItem(R.id.bookshelf_manager_cancel).isVisible = false
        // A tap on an item's action view doesn't reach the toolbar's item listener, so each action
        // view sends its click back through performIdentifierAction.
        menu.findItem(R.id.bookshelf_manager_more).actionView?.setOnClickListener {
            binding.toolbar.menu.performIdentifierAction(R.id.bookshelf_manager_more, 0)
        }
        menu.findItem(R.id.bookshelf_manager_histroy).actionView?.setOnClickListener {
            binding.toolbar.menu.performIdentifierAction(R.id.bookshelf_manager_histroy, 0)
        }
        menu.findItem(R.id.bookshelf_manager_edit).actionView?.setOnClickListener {
            binding.toolbar.menu.performIdentifierAction(R.id.bookshelf_manager_edit, 0)
        }
        // Each toolbar item first folds the folder-name editor and then acts; returning true marks
        // the click handled.
        binding.toolbar.setOnMenuItemClickListener { item ->
            // update UIs
            updateFolderNameViews(true, false, false)
            if (item.itemId == R.id.bookshelf_manager_edit) {
                setSelectMode(true)
            } else if (item.itemId == R.id.bookshelf_manager_cancel) {
                updateMenuVisibility()
            } else if (item.itemId == R.id.bookshelf_manager_histroy) {
                // History and more are handed to LibraryClickHandler kinds 2 and 1, with no view.
                LibraryClickHandler(this, 2).onClick(null)
            } else if (item.itemId == R.id.bookshelf_manager_more) {
                LibraryClickHandler(this, 1).onClick(null)
            }
            true
        }

        binding.shelfList.isNestedScrollingEnabled = false
        val gridLayoutManager = GridLayoutManager(requireContext(), 3)
        binding.shelfList.layoutManager = gridLayoutManager
        mAdapter.setHeaderAndEmpty(true)
        binding.shelfList.adapter = mAdapter
        mAdapter.openLoadAnimation()
        binding.shelfList.addItemDecoration(libraryItemDecoration)
        // Kind 0 listeners serve the shelf grid; the folder grid below uses kind 1.
        binding.shelfList.addOnItemTouchListener(LibraryItemLongClickListener(this, 0))
        binding.shelfList.addOnItemTouchListener(LibraryItemClickListener(this, 0))
        // Starting a drag on the list dismisses any open guide overlay.
        binding.shelfList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    guideHighlight?.dismiss()
                }
            }
        })
        // When scrolling settles, the visibility tracker checks again which views are visible.
        binding.shelfList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    epoxyVisibilityTracker.requestVisibilityCheck()
                }
            }
        })

        // Bound to the view lifecycle; onDestroyView clears its status layout reference.
        val stateHelper = StateHelper(binding.statusLayout)
        stateHelper.bindLifecycle(viewLifecycleOwner)
        stateHelper.setEmptyStatus(
            getString(R.string.desc_empty_library),
            R.drawable.bg_library_empty,
            Color.parseColor("#FF888888")
        )
        stateHelper.setErrorStatus(getString(R.string.something_went_wrong)) { }
        mStateHelper = stateHelper

        val inflater = LayoutInflater.from(requireContext())
        // Inflated against the shelf list without being attached, then handed to the adapter as
        // its empty view.
        libraryEmptyView =
            inflater.inflate(R.layout.library_state_layout_empty, binding.shelfList, false)
        mAdapter.setEmptyView(libraryEmptyView)

        // Its action button requests first data again, as the login receiver does.
        libraryEmptyView.findViewById<TextView>(R.id.state_empty_action)!!.setOnClickListener {
            saViewModel.requestFirstData()
        }

        mFolderBooksAdapter.openLoadAnimation()
        binding.folderRv.isNestedScrollingEnabled = false
        val folderGridLayoutManager = GridLayoutManager(requireContext(), 3)
        binding.folderRv.layoutManager = folderGridLayoutManager
        binding.folderRv.adapter = mFolderBooksAdapter

        // Fixed spacing of 12 for the folder grid, unlike the shelf's header-aware decoration.
        binding.folderRv.addItemDecoration(SpacingItemDecoration(12))
        binding.folderRv.addOnItemTouchListener(LibraryItemLongClickListener(this, 1))
        binding.folderRv.addOnItemTouchListener(LibraryItemClickListener(this, 1))
        binding.folderRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    guideHighlight?.dismiss()
                }
            }
        })
        binding.folderRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    epoxyVisibilityTracker.requestVisibilityCheck()
                }
            }
        })
        // Inflated against the shelf list but not attached; setSelectMode adds it as the adapter
        // header.
        headerBannerView =
            layoutInflater.inflate(R.layout.library_header_layout, binding.shelfList, false) as CardView

        // A banner tap passes its position to the view model.
        headerBannerView.findViewById<BannerView>(R.id.library_recommend_banner)!!
            .setOnItemClickListener { position -> mViewModel.clickBanner(position) }

        // Each grid gets its own callback and helper; the adapters receive the helpers, but
        // setSelectMode alone attaches them to the lists.
        val shelfTouchCallback = LibraryDragCallback(mAdapter, this)
        itemTouchHelper = ItemTouchHelper(shelfTouchCallback)
        mAdapter.setItemTouchHelper(itemTouchHelper)
        val folderCallback = LibraryDragCallback(mFolderBooksAdapter, this)
        folderTouchCallback = folderCallback
        itemTouchHelper2 = ItemTouchHelper(folderCallback)
        mFolderBooksAdapter.setItemTouchHelper(itemTouchHelper2)

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        val context = requireContext()
        // The result arrives through recommendDialogSubject, which ensureSubscribe subscribes to.
        mViewModel.requestRecommendDialogBooks(context)

        // The subscriptions use the adapters, header view and helpers built above, so they must
        // come after them.
        ensureSubscribe()
        ensureClicks()

        // Queues the shelf pull under the unique name BookshelfPullWorker with the REPLACE policy,
        // so each time the view is created any pull of that name is replaced.
        JsonWriteHelper.enqueueUniqueWork(
            "BookshelfPullWorker",
            null,
            ParcelReader.workManager,
            "BookshelfPullWorker", ExistingWorkPolicy.REPLACE
        )

        LocalBroadcastManager.getInstance(requireContext().applicationContext)
            .registerReceiver(loginReceiver, IntentFilter("elritix.intent.action.USER_LOGIN"))
    }

    private fun ensureSubscribe() {
        // Each view-model warning is shown as a short toast on the main thread.
        val warning = mViewModel.warningSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { message -> Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show() }
            .subscribe()
        disposables.add(warning)

        // A menu event from the view model leaves select mode and resets the menu.
        val clickMenuItem = mViewModel.clickMenuItemSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { updateMenuVisibility() }
            .subscribe()
        disposables.add(clickMenuItem)

        // The selection counts of both adapters drive the same bottom bar.
        val count = mAdapter.selectCount.subject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { updateSelectionUi(it) }
        disposables.add(count)

        // When the open folder's book count drops to zero, the name editor is folded back.
        val folderBookCount = mFolderBooksAdapter.bookCount.subject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { bookCount ->
                if (bookCount == 0) {
                    resetFolderNameViews(this)
                }
            }
        disposables.add(folderBookCount)

        val folderSelectedCount = mFolderBooksAdapter.selectCount.subject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { updateSelectionUi(it) }
        disposables.add(folderSelectedCount)

        // Each emission replaces the shelf data and passes FolderNamesHandler the distinct folder
        // names with the empty name removed; for example, folders A, A, B give {A, B}. The open
        // folder's books are taken from the entry with bookId 0 and a matching folderName; with no
        // match, the folder grid gets null.
        val bookshelf = mViewModel.bookshelfSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { books -> mAdapter.setNewData(books); FolderNamesHandler(this)(books.map { it.bookShelf.folderName }.toSet() - "")
                // The open folder shows its books as the shelf has them now.
                if (binding.bgFolderView.isVisible) mFolderBooksAdapter.setNewData(books.firstOrNull { it.bookShelf.bookId == 0 && it.bookShelf.folderName == folderName }?.list) }
            .subscribe()
        disposables.add(bookshelf)

        // A delete result first leaves select mode, then goes to DeleteResultHandler.
        val deleteResult = mViewModel.deleteResultSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { updateMenuVisibility(); DeleteResultHandler(this)(it) }
            .subscribe()
        disposables.add(deleteResult)

        val renameResult = mViewModel.renameResultSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { resetFolderNameViews(this) }
            .subscribe()
        disposables.add(renameResult)

        // Empty lists are filtered out; each non-empty one opens a new recommend dialog in the
        // child fragment manager.
        val recommendDialog = mViewModel.recommendDialogSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it.isNotEmpty() }
            .subscribe { books -> LibraryRecommendDialog(books).show(childFragmentManager, null) }
        disposables.add(recommendDialog)

        val recommendList = mViewModel.recommendListSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it.isNotEmpty() }
            .subscribe { books ->
                headerBannerView.findViewById<BannerView>(R.id.library_recommend_banner)!!.setData(books)
            }
        disposables.add(recommendList)

        // Passes the opposite of the check: a checked box deselects everything, an unchecked one
        // selects everything.
        val allClick = RxView.clicks(binding.shelfSelectAll)
            .subscribe { mAdapter.selectAll(!binding.selectAllCheck.isChecked) }
        disposables.add(allClick)

        val delete = RxView.clicks(binding.shelfDelete)
            .subscribe { ShowDeleteDialogAction(this)(Unit) }
        disposables.add(delete)

        // Cached for setSelectMode's header decision.
        val actOperation = mViewModel.actOperationSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { shelfBooks = it }
        disposables.add(actOperation)

        // The local val shadows the property, hence this.folderName inside; the new name is shown
        // in the folded title.
        val folderName = mViewModel.folderNameSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { name ->
                this.folderName = name
                updateFolderNameViews(true, false, false)
            }
            .subscribe()
        disposables.add(folderName)

        // Navigation clicks from the host, at most one per second, scroll the shelf back to the
        // top.
        val clickNavigation = mainViewModel.navigationClicks()
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { binding.shelfList.smoothScrollToPosition(0) }
            .subscribe()
        disposables.add(clickNavigation)

        // Download and update-mark events rebind every shelf item.
        val download = mViewModel.downloadSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { mAdapter.notifyDataSetChanged() }
            .subscribe()
        disposables.add(download)

        val removeUpdateMark = mViewModel.removeUpdateMarkSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { mAdapter.notifyDataSetChanged(); RemoveUpdateMarkHandler(this)(it) }
            .subscribe()
        disposables.add(removeUpdateMark)
    }

    private fun ensureClicks() {
        // Tapping the folder backdrop hides the folder overlay.
        val bgFolder = RxView.clicks(binding.bgFolderView)
            .subscribe { binding.bgFolderView.visibility = View.GONE }
        val folderClose = RxView.clicks(binding.folderClose)
            .subscribe { resetFolderNameViews(this) }
        // Tapping the title opens the editor, focused and with the keyboard up.
        val folderName = RxView.clicks(binding.tvFolderName)
            .subscribe {
                updateFolderNameViews(false, true, true)
                isFolderRenaming = true
            }
        val etFolderName = RxView.clicks(binding.etFolderName)
            .subscribe { updateFolderNameViews(false, true, true) }
        // The keyboard's done key renames the folder to the name typed (a blank or the same name keeps it).
        binding.etFolderName.setOnEditorActionListener { field, _, _ ->
            val name = field.text.toString().trim()
            // For example, with folder Old and "  New " typed, the folder is renamed to New; "
            // Old " or only spaces fold the editor instead.
            if (name.isNotEmpty() && name != this.folderName) mViewModel.renameFolder(this.folderName, name) else resetFolderNameViews(this)
            // Returning true consumes every editor action, whichever key sent it.
            true
        }
        // Taps on the folder grid itself also fold the editor.
        disposables.addAll(
            bgFolder,
            folderClose,
            RxView.clicks(binding.folderRv).subscribe { resetFolderNameViews(this) },
            folderName,
            etFolderName
        )
    }

    companion object {
        /**
         * 书籍信息弹窗
         */
        private fun showBookInfoDia(
            library: LibraryFragment,
            bookShelf: ExtendBookShelf,
            hasLongClick: Boolean
        ) {
            // Entries of type 3 get no info dialog; for any other type, every callback dismisses
            // the dialog, and delete and remove go through the view model.
            if (bookShelf.bookShelf.type != 3) {
                val dialog = LibraryBookInfoDialog().apply {
                    arguments = bundleOf(
                        "is_folder_book" to hasLongClick
                    )
                    libraryBook = bookShelf
                    onOpenDetail = { dismiss() }
                    onOpenCatelog = { dismiss() }
                    onDelete = { book ->
                        library.mViewModel.deleteBooks(listOf(book))
                        dismiss()
                    }
                    onRemove = { book ->
                        library.mViewModel.removeFromFolder(book)
                        dismiss()
                    }
                    onMoveInto = { book ->
                        LibraryBookMoveFolderDialog().apply {
                            libraryBook = book
                            folders = library.mFolderNames
                        }.show(
                            library.childFragmentManager, "LibraryBookMoveFolderDialog"
                        )
                        dismiss()
                    }
                    onReadNow = { dismiss() }
                }

                dialog.show(library.childFragmentManager, "LibraryBooInfoDialog")
            }
        }

        /**
         * 列表首个可见条目是否有被滚动遮住的部分
         */
        fun isNotAtTop(rv: RecyclerView): Boolean {
            // The cast throws unless a GridLayoutManager is set. The hidden height is row index
            // times the first view's height, minus its top: with 3 spans, first position 4 (row
            // 1), height 300 and top -50 it is 350, so true; position 0 with top 0 gives 0, so
            // false. If there is no first view, the result is false.
            val layoutManager = rv.layoutManager as GridLayoutManager

            val spanCount = (layoutManager).spanCount
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val lastRowIndex = firstVisibleItemPosition / spanCount
            val firstVisibleView = layoutManager.findViewByPosition(firstVisibleItemPosition)
            return if (firstVisibleView == null) {
                false
            } else {
                val hiddenHeight = lastRowIndex * firstVisibleView.height - firstVisibleView.top
                hiddenHeight != 0
            }
        }

        /**
         * 恢复文件夹名称的显示状态
         */
        fun resetFolderNameViews(library: LibraryFragment) {
            // Folds the editor as updateFolderNameViews(true, …) does, but also takes focusability
            // away, hides the keyboard and ends renaming.
            library.binding.tvFolderName.visibility = View.VISIBLE
            library.binding.tvFolderName.text = library.folderName

            library.binding.etFolderName.visibility = View.GONE
            library.binding.etFolderName.setText(library.folderName)
            library.binding.etFolderName.hint = library.folderName
            library.binding.folderTop.visibility = View.INVISIBLE
            library.binding.folderClose.visibility = View.INVISIBLE
            library.binding.etFolderName.isFocusable = false
            library.binding.etFolderName.isFocusableInTouchMode = false
            ViewUtils.toggleSoftInput(library.binding.folderClose, false)
            library.isFolderRenaming = false
        }

        /**
         * Static accessor so Java code can reach the fragment's binding.
         */
        @JvmStatic
        fun getBinding(fragment: LibraryFragment) = fragment.binding
    }

    fun setSelectMode(selectMode: Boolean) {
        // Only a change from true to false queues the shelf push; the bottom navigation is hidden
        // for as long as selection lasts.
        if (isSelectMode && !selectMode) {
            // leave select mode
            ParcelReader.enqueueBookshelfPush()
        }
        isSelectMode = selectMode
        mainViewModel.showNavigationSubject.onNext(!selectMode)

        val endShelf = shelfBooks
        // Header changes happen only while the operation list has entries; otherwise the header
        // stays as it was.
        if (endShelf != null && endShelf.list.isNotEmpty()) {
            if (selectMode) {
                // 开启编辑模式，移除 headerView
                libraryItemDecoration.includeHeader = false
                mAdapter.removeAllHeaderView()
            } else {
                // 结束编辑模式，添加 headerView
                libraryItemDecoration.includeHeader = true
                // Guards against adding the banner twice.
                if (mAdapter.headerLayoutCount == 0) {
                    mAdapter.addHeaderView(headerBannerView)
                }
                // Jumps to the top unless isNotAtTop reports that part of the first row is hidden.
                if (!isNotAtTop(binding.shelfList)) {
                    binding.shelfList.scrollToPosition(0)
                }
            }
        }

        binding.selectGroup.visibility = if (selectMode) View.VISIBLE else View.GONE

        // update select mode
        mAdapter.editMode = selectMode
        // Both adapters drop their selections on every switch, into edit mode and out of it.
        mAdapter.clearSelection()

        mFolderBooksAdapter.editMode = selectMode
        mFolderBooksAdapter.clearSelection()

        // The guide is scheduled 500 ms after edit mode starts, only while neither this instance
        // nor the preferences record it as shown.
        if (!dragGuideShown && !mViewModel.systemRepository.local.preferences.getBoolean("show_library_long_click_guide", false)) {

            /** 延迟显示引导遮罩  */
            if (isSelectMode) {
                binding.shelfList.postDelayed({ showLongClickGuide() }, 500)
            }
        }
        // Drag reordering needs edit mode, drag not disabled, the root level (currentFolderId 0)
        // and sort type 10; any other case detaches both helpers.
        if (selectMode && !dragDisabled && mViewModel.currentFolderId == 0 && mViewModel.sortType == 10) {
            itemTouchHelper.attachToRecyclerView(binding.shelfList)
            itemTouchHelper2.attachToRecyclerView(binding.folderRv)
        } else {
            /** 非编辑模式下禁用 ItemTouchHelper  */
            itemTouchHelper.attachToRecyclerView(null)
            itemTouchHelper2.attachToRecyclerView(null)
        }

        // Every item is rebound 200 ms later so the whole shelf redraws in the new mode.
        binding.shelfList.postDelayed(mAdapter::notifyDataSetChanged, 200)
    }
}
