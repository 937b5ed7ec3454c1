/*
 * Keeps one shared SQLite handle on a question-bank file and serves every read and write the app
 * makes against it: question lists and counts, chapter summaries, colour-vision test items and
 * icon entries. Each public method gets the handle from openDatabase, which copies the bundled
 * database out of the assets on first use. It then runs a parameterised query, maps the rows onto
 * Question, Chapter, DaltonismTest or Icon objects, closes the cursor and turns any exception into
 * an empty or zero result. In the question queries a needVip of 2 drops the needVip condition,
 * while any other value must equal the column. The update methods set the done, wrong, imitate,
 * collection and look flags and their time columns, which the list and count queries then filter
 * on, so results reflect earlier answers and bookmarks; no setup call is needed because the handle
 * is opened lazily.
 */
package com.melrivel.motuoche.util

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import com.melrivel.motuoche.App
import com.melrivel.motuoche.entity.Chapter
import com.melrivel.motuoche.entity.DaltonismTest
import com.melrivel.motuoche.entity.Icon
import com.melrivel.motuoche.entity.Question
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * 题库数据库
 */
object QuestionDatabase {

    /**
     * Shared handle for every query. It stays null until the first successful open, and is
     * replaced when it has been closed or when the database directory path no longer matches its
     * path.
     */
    private var database: SQLiteDatabase? = null

    /**
     * 打开数据库
     */
    @Synchronized
    private fun openDatabase(): SQLiteDatabase? {
        // One handle on this file in the app's database directory is opened and shared by every
        // call. The bundled copy under assets/database is used only when the file does not exist yet.
        val dbName = "data3.db"
        // The path is rebuilt on each call, so a changed database directory is picked up on the
        // next query.
        val path = App.getInstance().databaseDirPath + "/" + dbName
        // Fast path: the cached handle is returned only when it is still open and points at the
        // same file; otherwise a new one is opened below and cached.
        database?.let { if (it.isOpen && it.path == path) return it }
        val f = File(path)
        return if (f.exists()) {
            Log.d("QuestionSQL", "openDatabase: 存在数据库")
            // The file already exists here, so openOrCreateDatabase just opens it. The handle is
            // stored before it is returned, so later calls take the fast path.
            SQLiteDatabase.openOrCreateDatabase(f, null).also { database = it }
        } else {
            Log.d("QuestionSQL", "openDatabase: 不存在数据库")
            // If the copy fails, the partial file is removed and the method returns null. Every
            // public method below turns null into an empty list, zero or false rather than throwing.
            try {
                // The bundled file is read from assets/database under the same name and streamed
                // to the target path in 1 KB chunks; use closes both streams even when the copy
                // throws.
                App.getInstance().assets.open("database/$dbName").use { input ->
                    FileOutputStream(f).use { fos ->
                        val buffer = ByteArray(1024)
                        var len = -1
                        // read returns the number of bytes placed in the buffer, or -1 at end of
                        // stream, which ends the loop. Only the bytes actually read are written,
                        // so the last partial chunk is not padded.
                        while (input.read(buffer).also { len = it } > 0) {
                            fos.write(buffer, 0, len)
                        }
                        fos.flush()
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
                // With the partial file gone, the next call sees no file and tries the copy again
                // instead of opening a truncated database.
                f.delete()
                return null
            }
            // The copy now exists, so this recursive call takes the exists branch and opens and
            // caches it. The object's lock is reentrant, so calling back into this synchronized
            // method does not block.
            openDatabase()
        }
    }

    /**
     * Lists every question of a subject with its chapter number and title, one entry per question
     * id, in chapter-row order. The inner join with chapter leaves out questions that have no
     * chapter row. The group by collapses a question listed in several chapter rows to a single
     * entry, taking chapter and title from one of those rows. With needVip 2 only the subject is
     * bound, for example ["1"]; with needVip 0 the call binds ["1", "0"] and keeps only questions
     * whose needVip is 0.
     */
    @JvmStatic
    fun listQuestions(subject: Int, needVip: Int): ArrayList<Question> {
        val list = ArrayList<Question>()
        try {
            val db = openDatabase() ?: return list
            var cursor: Cursor
            // The two SQL texts differ only by the needVip condition, so the parameter array built
            // next must match the placeholders chosen here in count and order.
            val sql =
                if (2 == needVip) "select question.*,chapter.chapter,chapter.title from question,chapter where question.questionId=chapter.questionId and chapter.subjects=? group by question.questionId order by chapter.id"
                else "select question.*,chapter.chapter,chapter.title from question,chapter where question.questionId=chapter.questionId and chapter.subjects=? and needVip=? group by question.questionId order by chapter.id"
            val param =
                if (2 == needVip) arrayOf(subject.toString())
                else arrayOf(subject.toString(), needVip.toString())
            cursor = db.rawQuery(sql, param)
            // moveToFirst is false on an empty result, so the do-while is skipped and an empty
            // list is returned; otherwise each row is mapped by readQuestion.
            if (cursor.moveToFirst()) {
                do {
                    list.add(readQuestion(cursor))
                } while (cursor.moveToNext())
            }
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Same as listQuestions, but chapter.chapter must also equal the given chapter number. That
     * number is bound second, after the subject and before needVip.
     */
    fun listQuestionsByChapter(subject: Int, chapter: Int, needVip: Int): ArrayList<Question> {
        val list = ArrayList<Question>()
        try {
            val db = openDatabase() ?: return list
            var cursor: Cursor
            val sql =
                if (2 == needVip) "select question.*,chapter.chapter,chapter.title from question,chapter where question.questionId=chapter.questionId and chapter.subjects=? and chapter.chapter=? group by question.questionId order by chapter.id"
                else "select question.*,chapter.chapter,chapter.title from question,chapter where question.questionId=chapter.questionId and chapter.subjects=? and chapter.chapter=? and needVip=? group by question.questionId order by chapter.id"
            val param =
                if (2 == needVip) arrayOf(subject.toString(), chapter.toString())
                else arrayOf(subject.toString(), chapter.toString(), needVip.toString())
            cursor = db.rawQuery(sql, param)
            if (cursor.moveToFirst()) {
                do {
                    list.add(readQuestion(cursor))
                } while (cursor.moveToNext())
            }
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Lists questions of a subject whose collection flag is 1, in chapter-row order. Unlike
     * listQuestions, the subject is matched on question.subjects rather than chapter.subjects. The
     * flag is written by updateCollection and reset by clearCollection.
     */
    @JvmStatic
    fun listCollectedQuestions(subject: Int, needVip: Int): ArrayList<Question> {
        val list = ArrayList<Question>()
        try {
            val db = openDatabase() ?: return list
            var cursor: Cursor
            val sql =
                if (2 == needVip) "select question.*,chapter.chapter,chapter.title from question,chapter where question.questionId=chapter.questionId and question.subjects=? and collection=1 group by question.questionId order by chapter.id"
                else "select question.*,chapter.chapter,chapter.title from question,chapter where question.questionId=chapter.questionId and question.subjects=? and needVip=? and collection=1 group by question.questionId order by chapter.id"
            val param =
                if (2 == needVip) arrayOf(subject.toString())
                else arrayOf(subject.toString(), needVip.toString())
            cursor = db.rawQuery(sql, param)
            if (cursor.moveToFirst()) {
                do {
                    list.add(readQuestion(cursor))
                } while (cursor.moveToNext())
            }
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Collected questions of one chapter. Arguments are bound as subject, chapter, then needVip
     * when needVip is not 2, matching the placeholder order in the text.
     */
    fun listCollectedQuestionsByChapter(subject: Int, chapter: Int, needVip: Int): ArrayList<Question> {
        val list = ArrayList<Question>()
        try {
            val db = openDatabase() ?: return list
            var cursor: Cursor
            val sql =
                if (2 == needVip) "select question.*,chapter.chapter,chapter.title from question,chapter where question.questionId=chapter.questionId and question.subjects=? and collection=1 and chapter.chapter=? group by question.questionId order by chapter.id"
                else "select question.*,chapter.chapter,chapter.title from question,chapter where question.questionId=chapter.questionId and question.subjects=? and collection=1 and chapter.chapter=? and needVip=?group by question.questionId order by chapter.id"
            val param =
                if (2 == needVip) arrayOf(subject.toString(), chapter.toString())
                else arrayOf(subject.toString(), chapter.toString(), needVip.toString())
            cursor = db.rawQuery(sql, param)
            if (cursor.moveToFirst()) {
                do {
                    list.add(readQuestion(cursor))
                } while (cursor.moveToNext())
            }
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Lists questions of a subject marked both done and wrong, in chapter-row order. Both flags
     * are written by updateAnswer, and clearWrong sets wrong to 0, which drops those questions
     * from this list.
     */
    fun listWrongQuestions(subject: Int, needVip: Int): ArrayList<Question> {
        val list = ArrayList<Question>()
        try {
            val db = openDatabase() ?: return list
            var cursor: Cursor
            val sql =
                if (2 == needVip) "select question.*,chapter.chapter,chapter.title from question,chapter where question.questionId=chapter.questionId and question.subjects=? and done=1 and wrong=1 group by question.questionId order by chapter.id"
                else "select question.*,chapter.chapter,chapter.title from question,chapter where question.questionId=chapter.questionId and question.subjects=? and needVip=?and done=1 and wrong=1 group by question.questionId order by chapter.id"
            val param =
                if (2 == needVip) arrayOf(subject.toString())
                else arrayOf(subject.toString(), needVip.toString())
            cursor = db.rawQuery(sql, param)
            if (cursor.moveToFirst()) {
                do {
                    list.add(readQuestion(cursor))
                } while (cursor.moveToNext())
            }
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Wrong questions of one chapter, binding subject, chapter and, unless needVip is 2, needVip,
     * in that order.
     */
    fun listWrongQuestionsByChapter(subject: Int, chapter: Int, needVip: Int): ArrayList<Question> {
        val list = ArrayList<Question>()
        try {
            val db = openDatabase() ?: return list
            var cursor: Cursor
            val sql =
                if (2 == needVip) "select question.*,chapter.chapter,chapter.title from question,chapter where question.questionId=chapter.questionId and question.subjects=? and done=1 and wrong=1 and chapter.chapter=? group by question.questionId order by chapter.id"
                else "select question.*,chapter.chapter,chapter.title from question,chapter where question.questionId=chapter.questionId and question.subjects=? and done=1 and wrong=1 and chapter.chapter=? and needVip=? group by question.questionId order by chapter.id"
            val param =
                if (2 == needVip) arrayOf(subject.toString(), chapter.toString())
                else arrayOf(subject.toString(), chapter.toString(), needVip.toString())
            cursor = db.rawQuery(sql, param)
            if (cursor.moveToFirst()) {
                do {
                    list.add(readQuestion(cursor))
                } while (cursor.moveToNext())
            }
            cursor.close()

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Builds a Question from the current cursor row by looking each column up by name.
     * getColumnIndex returns -1 for a column that is not in the result, and that field then keeps
     * whatever default Question gives it. This lets the same mapper serve every select above that
     * includes question.*. The cursor is not moved here, so callers step through the rows
     * themselves. Only the columns named below are copied; any other column in the row is ignored.
     */
    private fun readQuestion(cursor: Cursor): Question {
        val question = Question()
        //读取科目
        var index = cursor.getColumnIndex("subjects")
        if (index >= 0) {
            question.subject = cursor.getInt(index)
        }
        //读取章节
        index = cursor.getColumnIndex("chapter")
        if (index >= 0) {
            question.chapter = cursor.getInt(index)
        }
        //读取章节名称
        index = cursor.getColumnIndex("title")
        if (index >= 0) {
            question.chapterTitle = cursor.getString(index)
        }
        //读取题目id
        index = cursor.getColumnIndex("questionId")
        // questionId is read as text, and the update methods also bind it as a string.
        if (index >= 0) {
            question.questionId = cursor.getString(index)
        }
        //读取题型
        index = cursor.getColumnIndex("optionType")
        if (index >= 0) {
            question.optionType = cursor.getInt(index)
        }
        //读取题目
        index = cursor.getColumnIndex("question")
        if (index >= 0) {
            question.question = cursor.getString(index)
        }
        //读取选项A
        index = cursor.getColumnIndex("optionA")
        if (index >= 0) {
            question.optionA = cursor.getString(index)
        }
        //读取选项B
        index = cursor.getColumnIndex("optionB")
        if (index >= 0) {
            question.optionB = cursor.getString(index)
        }
        //读取选项C
        index = cursor.getColumnIndex("optionC")
        if (index >= 0) {
            question.optionC = cursor.getString(index)
        }
        //读取选项D
        index = cursor.getColumnIndex("optionD")
        if (index >= 0) {
            question.optionD = cursor.getString(index)
        }
        //读取正确答案
        index = cursor.getColumnIndex("answer")
        if (index >= 0) {
            question.answer = cursor.getString(index)
        }
        //读取解析
        index = cursor.getColumnIndex("explain")
        if (index >= 0) {
            question.explain = cursor.getString(index)
        }
        //读取图片id
        index = cursor.getColumnIndex("imgId")
        if (index >= 0) {
            question.imgId = cursor.getString(index)
        }
        //读取是否做过该题
        index = cursor.getColumnIndex("done")
        if (index >= 0) {
            question.done = cursor.getInt(index)
        }
        //读取是否做错
        index = cursor.getColumnIndex("wrong")
        if (index >= 0) {
            question.wrong = cursor.getInt(index)
        }
        return question
    }

    /**
     * Counts distinct question ids of a subject from the question table alone, without the chapter
     * join, so a question with no chapter row is counted here even though listQuestions leaves it
     * out. needVip defaults to 0, so countQuestions(1) binds ["1", "0"] and counts only rows with
     * needVip 0; pass 2 to count them all.
     */
    @JvmStatic
    fun countQuestions(subject: Int, needVip: Int = 0): Int {
        var count = 0
        try {
            val db = openDatabase() ?: return 0
            var cursor: Cursor
            val sql =
                if (2 == needVip) "select count(distinct questionId) from question where subjects=?"
                else "select count(distinct questionId) from question where subjects=? and needVip=?"
            val param =
                if (2 == needVip) arrayOf(subject.toString())
                else arrayOf(subject.toString(), needVip.toString())
            cursor = db.rawQuery(sql, param)
            // An aggregate count yields one row, and column 0 holds the number. count stays 0 only
            // when no row comes back or the query throws.
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0)
            }
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return count
    }

    /**
     * Picks up to count questions of a subject in random order, with count defaulting to 100 and
     * needVip to 0. The limit is bound last, as text like every other argument. With 40 matching
     * questions and count 100, the list has 40 entries, each with a different questionId. The
     * order is drawn afresh on every call.
     */
    fun randomQuestions(subject: Int, needVip: Int = 0, count: Int = 100): ArrayList<Question> {
        val list = ArrayList<Question>()
        try {
            val db = openDatabase() ?: return list
            var cursor: Cursor
            val sql =
                if (2 == needVip) "select question.*,chapter.chapter,chapter.title from question,chapter where question.questionId=chapter.questionId and chapter.subjects=? group by question.questionId order by random() limit ?"
                else "select question.*,chapter.chapter,chapter.title from question,chapter where question.questionId=chapter.questionId and chapter.subjects=? and needVip=? group by question.questionId order by random() limit ?"
            val param =
                if (2 == needVip) arrayOf(subject.toString(), count.toString())
                else arrayOf(subject.toString(), needVip.toString(), count.toString())
            cursor = db.rawQuery(sql, param)
            if (cursor.moveToFirst()) {
                do {
                    list.add(readQuestion(cursor))
                } while (cursor.moveToNext())
            }
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Chooses a filter from the type label. Six fixed labels map to fixed conditions: 容易题 to
     * difficulty 1, 简单题 to 2, 一般题 to 3, 易错题 to difficulty 4 or 5, 已做题 to done=1 and 未做题 to done=0.
     * Any other string is bound as a parameter and matched against the type column. Each branch
     * pairs its SQL with its own parameter array; for example, 已做题 with needVip 0 for subject 1
     * binds ["1", "0"].
     */
    fun listQuestionsByType(subject: Int, type: String, needVip: Int): ArrayList<Question> {
        val list = ArrayList<Question>()
        try {
            val db = openDatabase() ?: return list
            var cursor: Cursor
            // Every branch below reassigns both sql and param, so these starting values never
            // reach rawQuery.
            var sql = ""
            var param = arrayOf("")
            if ("容易题" == type) {
                sql = if (2 == needVip) {
                    param = arrayOf(subject.toString())
                    "select question.*,chapter.chapter,chapter.title from question,chapter where question.questionId=chapter.questionId and chapter.subjects=? and difficulty=1 group by question.questionId order by chapter.id"
                } else {
                    param = arrayOf(subject.toString(), needVip.toString())
                    "select question.*,chapter.chapter,chapter.title from question,chapter where question.questionId=chapter.questionId and chapter.subjects=? and needVip=? and difficulty=1 group by question.questionId order by chapter.id"
                }
            } else if ("简单题" == type) {
                sql = if (2 == needVip) {
                    param = arrayOf(subject.toString())
                    "select question.*,chapter.chapter,chapter.title from question,chapter where question.questionId=chapter.questionId and chapter.subjects=? and difficulty=2 group by question.questionId order by chapter.id"
                } else {
                    param = arrayOf(subject.toString(), needVip.toString())
                    "select question.*,chapter.chapter,chapter.title from question,chapter where question.questionId=chapter.questionId and chapter.subjects=? and needVip=? and difficulty=2 group by question.questionId order by chapter.id"
                }
            } else if ("一般题" == type) {
                sql = if (2 == needVip) {
                    param = arrayOf(subject.toString())
                    "select question.*,chapter.chapter,chapter.title from question,chapter where question.questionId=chapter.questionId and chapter.subjects=? and difficulty=3 group by question.questionId order by chapter.id"
                } else {
                    param = arrayOf(subject.toString(), needVip.toString())
                    "select question.*,chapter.chapter,chapter.title from question,chapter where question.questionId=chapter.questionId and chapter.subjects=? and needVip=? and difficulty=3 group by question.questionId order by chapter.id"
                }
            } else if ("易错题" == type) {
                sql = if (2 == needVip) {
                    param = arrayOf(subject.toString())
                    "select question.*,chapter.chapter,chapter.title from question,chapter where question.questionId=chapter.questionId and chapter.subjects=? and (difficulty='4' or difficulty='5') group by question.questionId order by chapter.id"
                } else {
                    param = arrayOf(subject.toString(), needVip.toString())
                    "select question.*,chapter.chapter,chapter.title from question,chapter where question.questionId=chapter.questionId and chapter.subjects=? and needVip=? and (difficulty='4' or difficulty='5') group by question.questionId order by chapter.id"
                }
            } else if ("已做题" == type) {
                sql = if (2 == needVip) {
                    param = arrayOf(subject.toString())
                    "select question.*,chapter.chapter,chapter.title from question,chapter where question.questionId=chapter.questionId and chapter.subjects=? and done=1 group by question.questionId order by chapter.id"
                } else {
                    param = arrayOf(subject.toString(), needVip.toString())
                    "select question.*,chapter.chapter,chapter.title from question,chapter where question.questionId=chapter.questionId and chapter.subjects=? and needVip=? and done=1 group by question.questionId order by chapter.id"
                }
            } else if ("未做题" == type) {
                sql = if (2 == needVip) {
                    param = arrayOf(subject.toString())
                    "select question.*,chapter.chapter,chapter.title from question,chapter where question.questionId=chapter.questionId and chapter.subjects=? and done=0 group by question.questionId order by chapter.id"
                } else {
                    param = arrayOf(subject.toString(), needVip.toString())
                    "select question.*,chapter.chapter,chapter.title from question,chapter where question.questionId=chapter.questionId and chapter.subjects=? and needVip=? and done=0 group by question.questionId order by chapter.id"
                }
            } else {
                // In the fallback the label itself is bound second. Subject 1, type "A" and
                // needVip 0 therefore bind ["1", "A", "0"].
                sql = if (2 == needVip) {
                    param = arrayOf(subject.toString(), type)
                    "select question.*,chapter.chapter,chapter.title from question,chapter where question.questionId=chapter.questionId and chapter.subjects=? and type=? group by question.questionId order by chapter.id"
                } else {
                    param = arrayOf(subject.toString(), type, needVip.toString())
                    "select question.*,chapter.chapter,chapter.title from question,chapter where question.questionId=chapter.questionId and chapter.subjects=? and type=? and needVip=? group by question.questionId order by chapter.id"
                }
            }
            cursor = db.rawQuery(sql, param)
            if (cursor.moveToFirst()) {
                do {
                    list.add(readQuestion(cursor))
                } while (cursor.moveToNext())
            }
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Counts questions of a subject by label, straight from the question table. Only 易错题 is mapped
     * to a difficulty condition (4 or 5). Every other label, including the other fixed labels that
     * listQuestionsByType maps, is compared with the type column. A needVip of 2 again drops the
     * needVip condition.
     */
    fun countQuestionsByType(subject: Int, type: String, needVip: Int): Int {
        var count = 0
        try {
            val db = openDatabase() ?: return 0
            var cursor: Cursor
            var sql = ""
            var param = arrayOf("")
            sql = if ("易错题" == type) {
                if (2 == needVip) {
                    param = arrayOf(subject.toString())
                    "select count(distinct questionId) from question where subjects=? and (difficulty='4' or difficulty='5')"
                } else {
                    param = arrayOf(subject.toString(), needVip.toString())
                    "select count(distinct questionId) from question where subjects=? and needVip=? and (difficulty='4' or difficulty='5')"
                }
            } else {
                if (2 == needVip) {
                    param = arrayOf(subject.toString(), type)
                    "select count(distinct questionId) from question where subjects=? and type=?"
                } else {
                    param = arrayOf(subject.toString(), type, needVip.toString())
                    "select count(distinct questionId) from question where subjects=? and type=? and needVip=?"
                }
            }
            cursor = db.rawQuery(sql, param)
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0)
            }
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return count
    }

    /**
     * Collected questions whose collectionTime equals the given string exactly. updateCollection
     * stores that time, so callers must pass it in the same form it was written.
     */
    fun listCollectedQuestionsByTime(subject: Int, time: String, needVip: Int): ArrayList<Question> {
        val list = ArrayList<Question>()
        try {
            val db = openDatabase() ?: return list
            var cursor: Cursor
            val sql =
                if (2 == needVip) "select question.*,chapter.chapter,chapter.title from question,chapter where question.questionId=chapter.questionId and question.subjects=? and collection=1 and collectionTime=? group by question.questionId order by chapter.id"
                else "select question.*,chapter.chapter,chapter.title from question,chapter where question.questionId=chapter.questionId and question.subjects=? and collection=1 and collectionTime=? and needVip=? group by question.questionId order by chapter.id"
            val param =
                if (2 == needVip) arrayOf(subject.toString(), time)
                else arrayOf(subject.toString(), time, needVip.toString())
            cursor = db.rawQuery(sql, param)
            if (cursor.moveToFirst()) {
                do {
                    list.add(readQuestion(cursor))
                } while (cursor.moveToNext())
            }
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Counts collected questions of a subject saved under the exact time string. There is no
     * needVip condition, so every needVip value is included.
     */
    fun countCollectedByTime(subject: Int, time: String): Int {
        var count = 0
        try {
            val db = openDatabase() ?: return 0
            var cursor: Cursor
            cursor = db.rawQuery(
                "select count(distinct questionId) from question where subjects=? and collection=1 and collectionTime=?",
                arrayOf(subject.toString(), time)
            )
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0)
            }
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return count
    }

    /**
     * Wrong questions whose wrongTime equals the given string; updateAnswer writes that column
     * together with the wrong flag.
     */
    fun listWrongQuestionsByTime(subject: Int, time: String, needVip: Int): ArrayList<Question> {
        val list = ArrayList<Question>()
        try {
            val db = openDatabase() ?: return list
            var cursor: Cursor
            val sql =
                if (2 == needVip) "select question.*,chapter.chapter,chapter.title from question,chapter where question.questionId=chapter.questionId and question.subjects=? and done=1 and wrong=1 and wrongTime=? group by question.questionId order by chapter.id"
                else "select question.*,chapter.chapter,chapter.title from question,chapter where question.questionId=chapter.questionId and question.subjects=? and done=1 and wrong=1 and wrongTime=? and needVip=? group by question.questionId order by chapter.id"
            val param =
                if (2 == needVip) arrayOf(subject.toString(), time)
                else arrayOf(subject.toString(), time, needVip.toString())
            cursor = db.rawQuery(sql, param)
            if (cursor.moveToFirst()) {
                do {
                    list.add(readQuestion(cursor))
                } while (cursor.moveToNext())
            }
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Counts wrong questions with the exact wrongTime, across all needVip values.
     */
    fun countWrongByTime(subject: Int, time: String): Int {
        var count = 0
        try {
            val db = openDatabase() ?: return 0
            var cursor: Cursor
            cursor = db.rawQuery(
                "select count(distinct questionId) from question where subjects=? and done=1 and wrong=1 and wrongTime=?",
                arrayOf(subject.toString(), time)
            )
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0)
            }
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return count
    }

    /**
     * Counts distinct questions of a subject that are done and wrong, with no needVip or time
     * condition. Every question counted by countWrongByTime for the same subject is also counted
     * here.
     */
    fun countWrong(subject: Int): Int {
        var count = 0
        try {
            val db = openDatabase() ?: return 0
            var cursor: Cursor
            cursor = db.rawQuery(
                "select count(distinct questionId) from question where subjects=? and done=1 and wrong=1",
                arrayOf(subject.toString())
            )
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0)
            }
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return count
    }

    /**
     * Counts done questions of a subject. needVip defaults to 0, so countDone(1) counts only
     * needVip 0 rows unless 2 is passed. A question stays done after clearWrong, because that
     * method only resets wrong.
     */
    @JvmStatic
    fun countDone(subject: Int, needVip: Int = 0): Int {
        var count = 0
        try {
            val db = openDatabase() ?: return 0
            var cursor: Cursor
            val sql =
                if (2 == needVip) "select count(distinct questionId) from question where subjects=? and done=1"
                else "select count(distinct questionId) from question where subjects=? and needVip=? and done=1"
            val param =
                if (2 == needVip) arrayOf(subject.toString())
                else arrayOf(subject.toString(), needVip.toString())
            cursor = db.rawQuery(sql, param)
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0)
            }
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return count
    }

    /**
     * Counts questions that are done with wrong=0. After clearWrong, the done questions of that
     * subject have wrong 0 and are counted here as well.
     */
    fun countCorrect(subject: Int, needVip: Int): Int {
        var count = 0
        try {
            val db = openDatabase() ?: return 0
            var cursor: Cursor
            val sql = if (2 == needVip) {
                "select count(distinct questionId) from question where subjects=? and done=1 and wrong=0"
            } else {
                "select count(distinct questionId) from question where subjects=? and done=1 and wrong=0 and needVip=?"
            }
            val param =
                if (2 == needVip) arrayOf(subject.toString())
                else arrayOf(subject.toString(), needVip.toString())
            cursor = db.rawQuery(sql, param)
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0)
            }
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return count
    }

    /**
     * Counts collected questions of a subject across all needVip values.
     */
    fun countCollected(subject: Int): Int {
        var count = 0
        try {
            val db = openDatabase() ?: return 0
            var cursor: Cursor
            val sql = "select count(distinct questionId) from question where subjects=? and collection=1"
            cursor = db.rawQuery(sql, arrayOf(subject.toString()))
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0)
            }
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return count
    }

    /**
     * Counts questions of a subject that are done and have imitate=1. updateAnswer sets imitate
     * only when it is called with imitate true, and no method in this object sets it back.
     */
    @JvmStatic
    fun countImitateDone(subject: Int): Int {
        var count = 0
        try {
            val db = openDatabase() ?: return 0
            var cursor: Cursor
            val sql = "select count(distinct questionId) from question where subjects=? and done=1 and imitate=1"
            cursor = db.rawQuery(sql, arrayOf(subject.toString()))
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0)
            }
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return count
    }

    /**
     * Draws ten random rows from daltonism_test on each call, or fewer if the table holds fewer
     * than ten, and maps the columns by name in the same way as readQuestion. The query has no
     * placeholders, so an empty argument array is passed.
     */
    @JvmStatic
    fun listDaltonismTests(): ArrayList<DaltonismTest> {
        val list = ArrayList<DaltonismTest>()
        try {
            val db = openDatabase() ?: return list
            var cursor: Cursor
            val sql = "select * from daltonism_test order by random() limit 10"
            cursor = db.rawQuery(sql, arrayOf())
            if (cursor.moveToFirst()) {
                do {
                    val test = DaltonismTest()
                    //读取选项A
                    var index = cursor.getColumnIndex("optionA")
                    if (index >= 0) {
                        test.optionA = cursor.getString(index)
                    }
                    //读取选项B
                    index = cursor.getColumnIndex("optionB")
                    if (index >= 0) {
                        test.optionB = cursor.getString(index)
                    }
                    //读取选项C
                    index = cursor.getColumnIndex("optionC")
                    if (index >= 0) {
                        test.optionC = cursor.getString(index)
                    }
                    //读取答案
                    index = cursor.getColumnIndex("answer")
                    if (index >= 0) {
                        test.answer = cursor.getString(index)
                    }
                    //读取id
                    index = cursor.getColumnIndex("id")
                    if (index >= 0) {
                        // This id is read as a long, whereas question ids are read as text.
                        test.id = cursor.getLong(index)
                    }
                    list.add(test)
                } while (cursor.moveToNext())
            }
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Summarises wrong questions by chapter: one Chapter per chapter number, with the count of
     * distinct wrong question ids in it. Columns are read by position, so the select order of
     * chapter, title and count must stay as written. For example, if chapter 3 holds wrong
     * questions A and B, each joined twice, its entry has count 2. There is no needVip condition.
     */
    fun listWrongChapters(subject: Int): ArrayList<Chapter> {
        val list = ArrayList<Chapter>()
        try {
            val db = openDatabase() ?: return list
            var cursor: Cursor
            val sql =
                "select chapter.chapter,chapter.title,count(distinct question.questionId) from question,chapter where question.questionId=chapter.questionId and question.subjects=? and done=1 and wrong=1 group by chapter.chapter order by chapter.id"
            cursor = db.rawQuery(sql, arrayOf(subject.toString()))
            if (cursor.moveToFirst()) {
                do {
                    val chapter = Chapter()
                    chapter.index = cursor.getInt(0)
                    chapter.title = cursor.getString(1)
                    chapter.count = cursor.getInt(2)
                    list.add(chapter)
                } while (cursor.moveToNext())
            }
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Same per-chapter summary as listWrongChapters, but for questions with collection=1, grouped
     * by chapter number and with no needVip condition.
     */
    fun listCollectedChapters(subject: Int): ArrayList<Chapter> {
        val list = ArrayList<Chapter>()
        try {
            val db = openDatabase() ?: return list
            var cursor: Cursor
            val sql =
                "select chapter.chapter,chapter.title,count(distinct question.questionId) from question,chapter where question.questionId=chapter.questionId and question.subjects=? and collection=1 group by chapter.chapter order by chapter.id"
            cursor = db.rawQuery(sql, arrayOf(subject.toString()))
            if (cursor.moveToFirst()) {
                do {
                    val chapter = Chapter()
                    chapter.index = cursor.getInt(0)
                    chapter.title = cursor.getString(1)
                    chapter.count = cursor.getInt(2)
                    list.add(chapter)
                } while (cursor.moveToNext())
            }
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Lists the chapters of a subject, grouped by title and ordered by chapter number, with the
     * count of distinct question ids per title. Chapter rows that share a title but have different
     * numbers become a single entry, whereas the wrong and collected summaries group by number.
     * needVip defaults to 0, so only needVip 0 questions are counted unless 2 is passed.
     */
    fun listChapters(subject: Int, needVip: Int = 0): ArrayList<Chapter> {
        val list = ArrayList<Chapter>()
        try {
            val db = openDatabase() ?: return list
            var cursor: Cursor
            val sql =
                if (2 == needVip) "select chapter.chapter,chapter.title,count(distinct chapter.questionId) from chapter,question where question.questionId=chapter.questionId and chapter.subjects=? group by chapter.title order by chapter.chapter"
                else "select chapter.chapter,chapter.title,count(distinct chapter.questionId) from chapter,question where question.questionId=chapter.questionId and chapter.subjects=? and needVip=? group by chapter.title order by chapter.chapter"
            val param =
                if (2 == needVip) arrayOf(subject.toString())
                else arrayOf(subject.toString(), needVip.toString())
            cursor = db.rawQuery(sql, param)
            if (cursor.moveToFirst()) {
                do {
                    val chapter = Chapter()
                    chapter.index = cursor.getInt(0)
                    chapter.title = cursor.getString(1)
                    chapter.count = cursor.getInt(2)
                    list.add(chapter)
                } while (cursor.moveToNext())
            }
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Checks one question's collection flag. count(*) yields a single row, so the cursor is read
     * straight after moveToFirst. An unknown id gives 0 and thus false, and so does any failure.
     */
    fun isCollected(questionId: String): Boolean {
        var count = 0
        try {
            val db = openDatabase() ?: return false
            var cursor: Cursor
            val sql =
                "select count(*) from question where questionId=? and collection=1"
            cursor = db.rawQuery(sql, arrayOf(questionId))
            cursor.moveToFirst()
            count = cursor.getInt(0)
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return count > 0
    }

    /**
     * Resets the collection flag and collectionTime on every question of the subject in one
     * statement. Afterwards countCollected returns 0 for that subject and listCollectedChapters
     * returns an empty list.
     */
    fun clearCollection(subject: Int) {
        try {
            val db = openDatabase() ?: return
            db.execSQL(
                "update question set collection=0,collectionTime=? where subjects=?", arrayOf("", subject.toString())
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Resets wrong and wrongTime for the subject but leaves done at 1. Those questions leave the
     * wrong lists and counts, while countDone stays the same.
     */
    fun clearWrong(subject: Int) {
        try {
            val db = openDatabase() ?: return
            db.execSQL(
                "update question set wrong=0,wrongTime=? where subjects=?", arrayOf("", subject.toString())
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Records an answer, where the text "0" in wrong marks a correct answer. When saveWrong is
     * false and the answer is correct, only done (and imitate) is set, and any earlier wrong flag
     * and wrongTime stay in place; otherwise wrong and wrongTime are written as given. For
     * example, ("A", "1", t, false, false) stores wrong=1 with time t. ("A", "0", t, true, false)
     * sets done=1 and imitate=1 and keeps the old wrong value.
     */
    fun updateAnswer(questionId: String, wrong: String, time: String, imitate: Boolean, saveWrong: Boolean) {
        try {
            val db = openDatabase() ?: return
            // With saveWrong true, a correct answer also goes to the else branch. That writes
            // wrong=0 and the time, which removes the question from the wrong lists.
            if (!saveWrong && "0" == wrong) {
                var sql = "update question set done=1 where questionId=?"
                if (imitate) {
                    sql = "update question set done=1,imitate=1 where questionId=?"
                }
                db.execSQL(sql, arrayOf(questionId))
            } else {
                var sql = "update question set done=1,wrong=?,wrongTime=? where questionId=?"
                if (imitate) {
                    sql = "update question set done=1,wrong=?,wrongTime=?,imitate=1 where questionId=?"
                }
                db.execSQL(
                    sql, arrayOf(wrong, time, questionId)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Writes the collection flag and time exactly as given. A collect of "1" makes the question
     * match the collection=1 queries, and "0" removes it from them. The time string is what
     * listCollectedQuestionsByTime and countCollectedByTime later match exactly.
     */
    fun updateCollection(questionId: String, collect: String, time: String) {
        try {
            val db = openDatabase() ?: return
            db.execSQL(
                "update question set collection=?,collectionTime=? where questionId=?", arrayOf(collect, time, questionId)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Lists icon rows whose type and needVip both match exactly, in no particular order, since the
     * query has no order by. needVip defaults to 0, and, unlike in the question queries, 2 is
     * bound like any other value.
     */
    fun listIcons(typeId: String, needVip: Int = 0): ArrayList<Icon> {
        val list = ArrayList<Icon>()
        try {
            val db = openDatabase() ?: return list
            var cursor: Cursor
            cursor =
                db.rawQuery("select * from icon where type=? and needVip=?", arrayOf(typeId, needVip.toString()))
            if (cursor.moveToFirst()) {
                do {
                    val icon = Icon()
                    //读取标题
                    var index = cursor.getColumnIndex("title")
                    if (index >= 0) {
                        icon.title = cursor.getString(index)
                    }
                    //读取内容
                    index = cursor.getColumnIndex("content")
                    if (index >= 0) {
                        icon.content = cursor.getString(index)
                    }
                    //读取图片id
                    index = cursor.getColumnIndex("imgId")
                    if (index >= 0) {
                        icon.imgId = cursor.getString(index)
                    }
                    //读取类型id
                    index = cursor.getColumnIndex("type")
                    if (index >= 0) {
                        icon.type = cursor.getString(index)
                    }
                    //读取是否已看
                    index = cursor.getColumnIndex("look")
                    if (index >= 0) {
                        icon.look = cursor.getInt(index)
                    }
                    //读取id
                    index = cursor.getColumnIndex("id")
                    if (index >= 0) {
                        icon.id = cursor.getLong(index)
                    }
                    list.add(icon)
                } while (cursor.moveToNext())
            }
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Counts icons of one type at the given needVip, using the same condition as listIcons.
     */
    fun countIcons(typeId: String, needVip: Int): Int {
        var count = 0
        try {
            val db = openDatabase() ?: return 0
            var cursor: Cursor
            cursor =
                db.rawQuery("select count(*) from icon where type=? and needVip=?", arrayOf(typeId, needVip.toString()))
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0)
            }
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return count
    }

    /**
     * Counts icons of every type at the given needVip, which defaults to 0.
     */
    fun countIconsByVip(needVip: Int = 0): Int {
        var count = 0
        try {
            val db = openDatabase() ?: return 0
            var cursor: Cursor
            cursor =
                db.rawQuery("select count(*) from icon where needVip=?", arrayOf(needVip.toString()))
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0)
            }
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return count
    }

    /**
     * Counts icons of one type whose look flag is 1. For the same arguments, these icons are a
     * subset of those counted by countIcons.
     */
    fun countLookedIcons(typeId: String, needVip: Int): Int {
        var count = 0
        try {
            val db = openDatabase() ?: return 0
            var cursor: Cursor
            val sql = "select count(*) from icon where type=? and look=1 and needVip=?"
            cursor = db.rawQuery(sql, arrayOf(typeId, needVip.toString()))
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0)
            }
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return count
    }

    /**
     * Sets look=1 for one icon id, bound as text. Nothing here sets it back, so the icon stays
     * counted by countLookedIcons.
     */
    fun markIconLooked(iconId: String) {
        try {
            val db = openDatabase() ?: return
            val sql = "update icon set look=1 where id=?"
            db.execSQL(sql, arrayOf(iconId))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
