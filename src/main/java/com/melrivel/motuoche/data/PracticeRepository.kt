package com.melrivel.motuoche.data

import com.melrivel.motuoche.util.QuestionDatabase

/**
 * The practice records of 科目一 and 科目四: the wrong-answer book and the collections.
 * A refresh callback waits for rows that a change of the records brings; clearing them brings
 * none, so the callbacks waiting are let go once a clear is done.
 */
class PracticeRepository private constructor() {
    private val refreshCallbacks = ArrayList<(MutableList<Int>) -> Unit>()

    fun addRefreshCallback(callback: (MutableList<Int>) -> Unit) {
        // Locked because clearRecords empties the list from its own thread.
        synchronized(refreshCallbacks) { refreshCallbacks.add(callback) }
    }

    fun clearRecords() {
        // Runs off the calling thread; the callbacks are dropped only after both subjects are
        // cleared.
        Thread {
            for (subject in intArrayOf(1, 4)) {
                QuestionDatabase.clearWrong(subject)
                QuestionDatabase.clearCollection(subject)
            }
            // A clear brings no rows, so the waiting callbacks are dropped without being called.
            synchronized(refreshCallbacks) { refreshCallbacks.clear() }
        }.start()
    }

    companion object {
        private val INSTANCE = PracticeRepository()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
