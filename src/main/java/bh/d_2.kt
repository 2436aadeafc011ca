package bh

/** One item the app's item list holds, under the short name its callers use. */
class d_2
