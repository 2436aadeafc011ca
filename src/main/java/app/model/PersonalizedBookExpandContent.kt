/*
 * Wraps one BookExpandContent, so equality and hashing depend on that wrapped value.
 */
package app.model

data class PersonalizedBookExpandContent(val expandContent: BookExpandContent)
