package app.core

/**
 * Returns remaining minutes: free plans get 5 minus used, e.g. 2 used leaves 3.
 */
fun UsageLimitCoroutine(controller: ManagerController): suspend (String, Int, Int) -> Int =
    remaining@{ plan: String, freeUsed: Int, premiumUsed: Int ->
        if (plan != "Premium") {
            return@remaining 5 - freeUsed
        }
        val usedMinutes = controller.manager.g()

        // Premium is capped at 500 minus used and by the manager's value, e.g. 480 used and 30
        // gives 20.
        return@remaining minOf(500 - premiumUsed, usedMinutes)
    }
