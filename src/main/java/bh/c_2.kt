package bh

/** Marks an ASN.1 value that is one of several choices (a name set is one). */
interface c_2 : d_2
