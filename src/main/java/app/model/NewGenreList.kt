/*
 * Wraps an ArrayList of NewGenreGroup values in a single holder.
 */
package app.model

data class NewGenreList(val list:ArrayList<NewGenreGroup>)
