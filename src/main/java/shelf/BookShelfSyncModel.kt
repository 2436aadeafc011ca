package shelf

/**
 * An entry of a bookshelf sync request: a book (BookShelfSyncBookModel) or a folder
 * (BookShelfSyncFolderModel); BookShelfSyncListModel.list holds both kinds.
 */
abstract class BookShelfSyncModel
