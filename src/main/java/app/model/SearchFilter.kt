/*
 * Groups three star-projected lists: tags, status values and sort options.
 */
package app.model

data class SearchFilter(val tags: ArrayList<*>, val status: ArrayList<*>, val sort: ArrayList<*>)
