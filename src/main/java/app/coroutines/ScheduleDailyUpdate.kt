package app.coroutines

suspend fun MainActivityViewModel.scheduleDailyUpdate() {
    // Delegates entirely to the repository, which decides whether an alarm is needed.
    appRepository.checkAndSetDailyAlarm()
}
