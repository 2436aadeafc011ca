package worker

// The reader schedules its report workers on the work manager that ParcelReader's companion holds.
typealias WorkScheduler = app.work.util.ParcelReader
