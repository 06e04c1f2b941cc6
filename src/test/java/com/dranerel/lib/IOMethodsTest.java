/*
 * Checks IOMethods.readFileAsString on files in a JUnit temporary folder. A text longer than one
 * read chunk must come back whole, and a missing path must throw IOException.
 */
package com.dranerel.lib;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class IOMethodsTest {
    @Rule
    public TemporaryFolder m_folder = new TemporaryFolder();

    @Test
    public void aFileLongerThanOneChunkComesBackWhole() throws IOException {
        StringBuilder text = new StringBuilder();
        // The numbers 0 to 499 have 10 + 180 + 1200 = 1390 digits. With a newline after each
        // multiple of 7 and a space after every other number, the text is 1890 characters.
        for (int i = 0; i < 500; i++) {
            text.append(i).append(i % 7 == 0 ? "\n" : " ");
        }
        File file = m_folder.newFile("long.txt");
        // Only digits, spaces and newlines are written, so the platform's default charset gives
        // the same bytes as UTF-8.
        Files.write(file.toPath(), text.toString().getBytes());
        assertEquals(text.toString(), IOMethods.readFileAsString(file.getPath()));
    }

    @Test(expected = IOException.class)
    public void aMissingFileThrows() throws IOException {
        IOMethods.readFileAsString(new File(m_folder.getRoot(), "missing.txt").getPath());
    }
}
