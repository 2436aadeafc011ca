package repository

/** The data component's role as a data provider (com.elritix.data.DataComponent implements it); nothing calls a member on it. */
interface DataProvider
