package cloudbook

/**
 * An entry of the cloud bookshelf: a book (CloudBookShelfModel) or a folder of books
 * (CloudBookShelfFolderModel); CloudBookDataModel.books holds both kinds.
 */
abstract class CloudBookModel
