/*
 * Declares an empty subclass of BookShelfDataRepository with no members of its own.
 */
package elritix.io.component.graphic;

import dao.BookShelfDataRepository;

public class UnsafeGlideModule extends BookShelfDataRepository {
}
