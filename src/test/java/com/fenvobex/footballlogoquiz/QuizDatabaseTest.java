/*
 * Checks the quiz database built by QuizDatabase. A fresh database holds 720 questions in nowee
 * and 360 rows in each flag table, nowaa and nowaaa. An upgrade from an older version tops both
 * flag tables up to 360 and keeps the stored flags. The resets zero every flag, and every line of
 * the raw questions file keeps the format rules.
 */
package com.fenvobex.footballlogoquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;

import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class QuizDatabaseTest extends AppTest {

    /**
     * Goes through DatabaseHelper, so the first call in a test also creates or upgrades the
     * database before counting, then closes the handle.
     */
    long rows(String table) {
        SQLiteDatabase db = new QuizDatabase.DatabaseHelper(context()).getReadableDatabase();
        long count = DatabaseUtils.queryNumEntries(db, table);
        db.close();
        return count;
    }

    @Test
    public void creationFillsTheQuestionsAndBothFlagTables() {
        // There is one flag row per logo, so logo 360 reads the last row of each flag table.
        assertEquals(720, rows("nowee"));
        assertEquals(360, rows("nowaa"));
        assertEquals(360, rows("nowaaa"));
        QuizDatabase database = new QuizDatabase(context()).open();
        assertEquals("0", database.getCompleted(360).get("zalczynie"));
        assertEquals("0", database.getPointerFlag(360).get("czywskaz"));
        assertTrue(database.getQuestion(720).get("www").startsWith("https://"));
        database.close();
    }

    /** An older database with flagRows rows in each flag table and logo 5 solved with a hint. */
    void oldDatabase(int version, int flagRows) {
        // nowee is created empty, so the 720 count after the upgrade shows that the upgrade fills
        // the questions too.
        SQLiteDatabase db = context().openOrCreateDatabase("SQLbaza", 0, null);
        db.execSQL("CREATE TABLE nowee (_idd INTEGER PRIMARY KEY AUTOINCREMENT, _nrr TEXT NOT NULL, _haslo TEXT NOT NULL, "
                + "_PODPOWIEDZ TEXT NOT NULL, _WIKIPEDIA TEXT NOT NULL)");
        db.execSQL("CREATE TABLE nowaa (_iddd INTEGER PRIMARY KEY AUTOINCREMENT, _zalczyniet TEXT NOT NULL)");
        db.execSQL("CREATE TABLE nowaaa (_idddd INTEGER PRIMARY KEY AUTOINCREMENT, _wskaz TEXT NOT NULL)");
        // AUTOINCREMENT numbers the rows from 1, so row 5 gets completed flag 1 and pointer flag
        // 12, the values read back after the upgrade.
        for (int i = 1; i <= flagRows; i++) {
            db.execSQL("INSERT INTO nowaa (_zalczyniet) VALUES (?)", new Object[] {i == 5 ? 1 : 0});
            db.execSQL("INSERT INTO nowaaa (_wskaz) VALUES (?)", new Object[] {i == 5 ? 12 : 0});
        }
        // A lower stamped version makes the helper's next open run its upgrade step instead of its
        // create step.
        db.setVersion(version);
        db.close();
    }

    void checkUpgradeKeepsProgress() {
        assertEquals(720, rows("nowee"));
        assertEquals(360, rows("nowaa"));
        assertEquals(360, rows("nowaaa"));
        assertEquals("1", completed(5));
        QuizDatabase database = new QuizDatabase(context()).open();
        assertEquals("12", database.getPointerFlag(5).get("czywskaz"));
        assertEquals("0", database.getCompleted(360).get("zalczynie"));
        database.close();
    }

    @Test
    public void upgradeFromVersionSixAddsTheLastSixtyFlagRows() {
        // Version 6 with 300 flag rows, so the upgrade must add 60 to reach 360.
        oldDatabase(6, 300);
        checkUpgradeKeepsProgress();
    }

    @Test
    public void upgradeFromOlderVersionsAddsNinetyFlagRows() {
        // Version 3 with 270 rows, so 90 must be added to reach 360.
        oldDatabase(3, 270);
        checkUpgradeKeepsProgress();
    }

    @Test
    public void resetsClearEveryFlag() {
        QuizDatabase database = new QuizDatabase(context()).open();
        database.markCompleted(1);
        database.markCompleted(360);
        database.updatePointerFlag(360, 123);
        database.resetCompleted();
        database.resetPointerFlags();
        assertEquals("0", database.getCompleted(1).get("zalczynie"));
        assertEquals("0", database.getCompleted(360).get("zalczynie"));
        assertEquals("0", database.getPointerFlag(360).get("czywskaz"));
        database.close();
    }

    @Test
    public void everyQuestionLineFollowsTheRules() throws Exception {
        // Read as Cp1250 (Windows-1250), with one line per question, 720 in all.
        List<String> lines = Files.readAllLines(Paths.get("src/main/res/raw/questions1.txt"), Charset.forName("Cp1250"));
        assertEquals(720, lines.size());
        String english = new String(new PlayActivity().alphabetEnglish);
        String polish = new String(new PlayActivity().alphabetPolish);
        Set<String> answers = new HashSet<String>();
        for (int n = 1; n <= 720; n++) {
            String line = lines.get(n - 1);
            // String.split drops trailing empty fields, so an empty last field shows up as a short
            // count.
            String[] fields = line.split(";");
            assertEquals(line, 7, fields.length);
            for (String field : fields) {
                assertTrue(line, !field.isEmpty());
            }
            String answer = fields[1];
            String alphabet = n <= 360 ? polish : english;
            for (char c : answer.toCharArray()) {
                assertTrue(line, alphabet.indexOf(c) >= 0);
            }
            // The limit -1 keeps trailing empty pieces, so an answer ending in ? or > fails the
            // checks below.
            String[] parts = answer.split("[?>]", -1);
            int letters = answer.replaceAll("[?>]", "").length();
            assertTrue(line, letters <= 16 && parts.length <= 2 && parts[0].length() > 0);
            // Answers of up to 10 characters may not contain >. Longer ones need exactly one ? or
            // >, with at most 10 characters on each side, so ABCDE>FGHIJ (11 characters, split 5
            // and 5) passes.
            assertTrue(line, answer.length() <= 10 ? !answer.contains(">")
                    : parts.length == 2 && parts[0].length() <= 10 && parts[1].length() <= 10);
            // n / 361 is 0 for questions 1 to 360 and 1 for questions 361 to 720, so an answer may
            // repeat across the two halves but never within one.
            assertTrue(line, parts[parts.length - 1].length() > 0 && answers.add(n / 361 + answer));
            assertTrue(line, fields[3].startsWith("https://") && fields[4].startsWith("https://")
                    && fields[6].startsWith("https://"));
        }
    }
}
