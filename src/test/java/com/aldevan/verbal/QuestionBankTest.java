/*
 * Checks that DbHelper's question list is exactly the assets under "questions", read in file-name
 * order and then in line order. There are 20 files, each named by the four-digit list index of its
 * first question, and 1550 questions in all. Every line must have six tab-separated fields: the
 * question, four options and the answer, which must equal one of the options.
 */
package com.aldevan.verbal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.AssetManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuestionBankTest {

    @Test
    public void listHoldsTheBankFilesInNameAndLineOrder() throws Exception {
        AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
        List<Question> all = new DbHelper(RuntimeEnvironment.getApplication()).getAllQuestions();
        String[] files = assets.list("questions");
        Arrays.sort(files);
        assertEquals(20, files.length);
        int index = 0;
        for (int f = 0; f < files.length; f++) {
            // A file is named by the list index of its first question; the next file starts where it ends.
            assertEquals(files[f], Integer.parseInt(files[f].substring(0, 4)), index);
            // The last file has no successor, so its range ends at the total of 1550.
            int end = f + 1 < files.length ? Integer.parseInt(files[f + 1].substring(0, 4)) : 1550;
            String text;
            try (InputStream in = assets.open("questions/" + files[f])) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            // String.split drops trailing empty strings, so a final newline adds no empty line; a
            // "\r\n" ending would leave "\r" on the answer.
            for (String line : text.split("\n")) {
                // The limit -1 keeps trailing empty fields, so a line with an empty answer still
                // yields six fields and fails on the option check instead.
                String[] field = line.split("\t", -1);
                assertEquals(files[f] + ": " + line, 6, field.length);
                // Fields 1 to 4 are the options.
                assertTrue(files[f] + ": answer not an option: " + line, Arrays.asList(field).subList(1, 5).contains(field[5]));
                Question q = all.get(index++);
                assertEquals(Arrays.asList(field), Arrays.asList(q.getQUESTION(), q.getOPTA(), q.getOPTB(),
                        q.getOPTC(), q.getOPTD(), q.getANSWER()));
            }
            // The list index must have reached the next file's starting index, so no file may have
            // missing or extra lines.
            assertEquals(files[f] + " line count", end, index);
        }
        assertEquals(1550, all.size());
    }
}
