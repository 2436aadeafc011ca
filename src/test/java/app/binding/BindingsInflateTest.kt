/*
 * A Robolectric test that inflates each listed layout and passes its root view to the matching
 * binding class's bind method, which it finds by reflection. Layout ids are read from R.layout
 * fields by name, and binding classes are loaded from app.binding by simple name. Failures are
 * collected instead of stopping at the first one, so a single run reports every pair that no
 * longer matches, each with its innermost cause.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import dmw.mangacat.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Each binding binds the layout that the code inflates for it; bind throws when a view it needs is
 * missing or of another type.
 */
@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {
    /**
     * Each entry is "BindingClass:layout_name", split at the colon. A binding can appear more than
     * once with different layouts (ConfirmDialogBinding binds two), and every pair is checked on
     * its own. Adding a binding or changing which layout the code inflates for it means adding or
     * changing its entry here.
     */
    private val bindingLayouts = listOf(
            "ProfileBinding:profile_frag",
            "AccountFormBinding:fragment_bind_email",
            "ActivityCenterBinding:activity_center_frag",
            "AdDialogBinding:mission_ads_dialog",
            "AppTextBinding:book_detail_item_top_content_tips",
            "AuthorFollowBinding:end_book_status_layout",
            "BindAccountBinding:fragment_account_settings",
            "BookDetailBinding:book_detail_frag",
            "DetailCoverHeaderBinding:book_detail_item_book_cover_header",
            "BookDetailChapterBinding:book_detail_catalog_item",
            "BookDetailFansBinding:book_detail_item_top_fans",
            "BookDetailHeaderBinding:reader_home_page_layout",
            "BookDetailInfoBinding:book_detail_item_copy_right",
            "BookDetailScoreBinding:detail_add_a_comment",
            "BookDetailTopPagerBinding:book_detail_item_top_viewpager",
            "BookDetailVoteBinding:book_detail_item_vote_ticket",
            "BookIndexBinding:book_index_list_frag",
            "BookItemBinding:item_book_detail_grid",
            "LibraryRecommendItemBinding:item_library_recommend",
            "UserActionBookItemBinding:item_user_action_dialog_book",
            "BookRankingSmallItemBinding:home_trending_item_book",
            "BookReportBinding:book_comment_report_dialog",
            "BookReportContentBinding:book_infringement_report_dialog",
            "BookReportDialogBinding:book_report_dialog",
            "BookshelfItemBinding:dialog_book_info",
            "ChannelItemBinding:payment_item_channel",
            "ChannelItemBinding2:payment_item_channel_dialog",
            "CheckInBinding:item_mission_check_in",
            "CommentBinding:comment_float_frag",
            "CommentItemBinding:item_comment_left_layout",
            "CommentSelfItemBinding:item_comment_right_layout",
            "DetailCommentItemBinding:item_book_detail_comment",
            "ConfirmDialogBinding:dialog_nomal",
            "ConfirmDialogBinding:dialog_unbind_confirm",
            "CoverCardBinding:layout_end_adapter",
            "DailyCardBinding:item_mission_daily_group_layout",
            "DetailCommentBinding:book_detail_item_comment_title",
            "DialogBinding:dia_update_version",
            "DialogMoveToFolderBinding:dialog_move_to_folder",
            "DialogRechargeBinding:dialog_recharge_success",
            "EmptyTextBinding:base_no_more",
            "EndBookActionsBinding:end_book_gift_vote_layout",
            "EndCouponBinding:end_book_coupon",
            "EpoxyRecyclerBinding:item_payment_sku_group_layout",
            "ErrorBinding:reader_error_layout",
            "ExitDialogBinding:dialog_exit",
            "ExternalMenuBinding:external_web_menu_dialog",
            "FanRankBinding:item_top_fans_top_layout",
            "FanUserBinding:item_fan_ranks",
            "FeedDetailBinding:feed_back_detail_frag",
            "FeedbackBinding:activity_feed_back",
            "FilterSearchBinding:fragment_tag_book_list_layout",
            "GenreItemBinding:item_genre",
            "GenreListBinding:genre_list_frag",
            "GiftListBinding:book_reward_top_fans",
            "GiftListPlainBinding:bookreward_frag",
            "GpSkuTipBinding:item_google_play_tips",
            "GuideTipsBinding:reader_guide_layout",
            "HistoryBinding:history_frag",
            "HomeMoreBinding:home_more_list_frag",
            "HomePageBinding:home_frag",
            "ItemBookDetailTitleBinding:item_book_detail_title",
            "ItemFilterSearchBinding:item_filter_search",
            "ItemHistoryBinding:item_history_search",
            "ItemHotWordBinding:item_hot_search",
            "ItemRankingBookBinding:item_channel_free_book",
            "ItemTitleBinding:item_genre_title",
            "LanguageItemBinding:dia_language_selected_item",
            "LanguageSelectBinding:dialog_language_select",
            "LibraryDeleteDialogBinding:dialog_library_delete",
            "LibraryFilterBinding:lib_more_layout",
            "LibraryFilterDialogBinding:dialog_library_filter",
            "LibrarySortDialogBinding:dialog_library_sort",
            "LinearRootBinding:item_comment_head_layout",
            "LoginBinding:login_frag",
            "MailVerifyBinding:fragment_change_email",
            "MainFragmentBinding:discover_frag",
            "MainHomeBinding:main_frag",
            "MenuItemBinding:layout_lottie_bottom_navigation",
            "MissionDailyBinding:item_mission_daily_layout",
            "MissionPointWallBinding:item_mission_point_layout",
            "MissionListBinding:mission_frag",
            "MissionRewardBinding:item_mission_watch_ad",
            "NestedListBinding:recommend_home_geners",
            "NickNameBinding:nick_name_frag",
            "NotifierViewBinding:notifier_view_layout",
            "PaymentActBannerBinding:item_google_play_header_new",
            "PaymentOperationBannerBinding:item_reader_pay_header_new",
            "PreferenceActivityBinding:fragment_reading_preference",
            "PreferenceBinding:fragment_preference",
            "PremiumListBinding:premium_list_frag",
            "PrivacyBinding:dialog_privacy_agreement",
            "PrizeItemBinding:dialog_checkin_prize_item",
            "ProductListBinding:fragment_payment_layout",
            "PurchaseStartBinding:item_fuel_bag_sku",
            "RankItemBinding:item_rank_catalog",
            "RankingBinding:home_ranking_frag",
            "RankingTitleItemBinding:item_ranking_title",
            "RatingDialogBinding:dialog_rating",
            "RecommendBookBinding:end_book_recommend_layout",
            "RecommendDialogBinding:dialog_user_action_type6",
            "RecordPageBinding:subscribe_record_frag",
            "RecyclerRefreshBinding:sub_recommend_fragment",
            "RefreshListBinding:discount_list_frag",
            "ReportBinding:item_report",
            "ReportErrorBinding:dialog_web_report_error",
            "RewardDialogBinding:dialog_gift_pack_vote",
            "GiftRewardBinding:gift_reward_layout",
            "RewardsBinding:vip_rewards_dialog",
            "RootOnlyBinding:reader_loading_page_layout",
            "RuleDialogBinding:normal_rules_dialog",
            "SameAuthorListBinding:same_author_list_frag",
            "SearchBinding:activity_search",
            "SearchFilterItemBinding:item_filter_search_display",
            "SearchItemBookBinding:item_search_tag_list",
            "SearchResultBinding:search_result_frag",
            "ShareDialogBinding:dialog_share_layout",
            "SimpleRootBinding:item_mission_to_active_center_layout",
            "SingleTextBinding:payment_item_channel_title",
            "SplashBinding:splash_frag",
            "StateErrorBinding:item_home_recommend_state_error",
            "StoreItemAllRankingsBinding:item_home_recommend_footer_rankings",
            "BookGridItemBinding:store_item_book_grid",
            "StoreItemTitleBinding:item_home_recommend_title_rank",
            "StoreItemTitleBinding2:item_home_recommend_title_like",
            "StoryDevelopmentBinding:score_view_layout",
            "ScoreViewBinding:book_detail_score_view_layout",
            "TagBinding:item_book_detail_tag",
            "TextBinding:end_book_title_layout",
            "TextPairBinding:item_genre_top",
            "TipsButtonBinding:dialog_vip_daily_rewards_successful",
            "TitleDescBinding:payment_item_sku_list_title",
            "TitleTextBinding:reader_payment_item_channel_title",
            "UserActionBinding:dialog_user_action_type2",
            "UserActionDialogBinding:dialog_user_action_type4",
            "UserActionDialogBinding2:dialog_user_action_type1",
            "VerifyEmailCodeBinding:fragment_login_email_verify_email",
            "WalletBinding:fragment_wallet_layout",
            "ChapterDownloadBinding:chapter_download_frag",
            "WatchAdBinding:close_banner_ad_dialog",
            "WebViewBinding:external_web_frag"
    )

    /**
     * The test passes only when every pair both inflates and binds. The assertion message lists
     * each failing pair on its own line.
     */
    @Test
    fun everyBindingBindsItsLayout() {
        // Inflating under AppTheme lets the theme attributes that the layouts refer to resolve as
        // they do in the running app.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        // mapNotNull keeps only the failure messages; a null result marks a pair that bound.
        val failures = bindingLayouts.mapNotNull { pair ->
            val (binding, layout) = pair.split(":")
            try {
                // A layout name missing from R.layout throws NoSuchFieldException, which is
                // reported like any bind failure. getInt(null) reads the static field without an
                // instance.
                val id = R.layout::class.java.getField(layout).getInt(null)
                // The layout is inflated against a FrameLayout parent without attaching it, so the
                // root gets layout params as it would in a real container while staying detached.
                val view = inflater.inflate(id, FrameLayout(context), false)
                // invoke(null, view) needs bind(View) to be static on the class. An exception
                // inside bind comes back wrapped in InvocationTargetException, which is why the
                // catch below unwraps causes.
                Class.forName("app.binding.$binding").getMethod("bind", View::class.java).invoke(null, view)
                // This line is reached only when bind returned normally, so the pair counts as
                // passing.
                null
            } catch (e: Throwable) {
                // Throwable is caught, not only Exception, so class-loading and inflation errors
                // are reported too instead of ending the test.
                var cause: Throwable = e
                // The loop walks to the last cause in the chain, so the message shows bind's own
                // error and not the reflection wrapper. For example, InvocationTargetException
                // caused by NullPointerException is reported as the NullPointerException.
                while (cause.cause != null) cause = cause.cause!!
                "$binding: $cause"
            }
        }
        // Comparing the count with 0, with the joined failures as the message, shows every failing
        // pair in one assertion.
        assertEquals(failures.joinToString("\n"), 0, failures.size)
    }
}
