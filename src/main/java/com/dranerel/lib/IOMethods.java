/*
 * Reads a whole text file into a String in 1024-character chunks, using the platform default
 * charset; the reader closes on exit and I/O errors propagate.
 */
package com.dranerel.lib;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class IOMethods {
    public static String readFileAsString(String filePath) throws IOException {
        StringBuilder fileData = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new FileReader(filePath))
        ) {
            char[] buf = new char[1024];
            int numRead = 0;
            while ((numRead = reader.read(buf)) != -1) {
                // Takes only numRead characters, because the last chunk is usually partial.
                String readData = String.valueOf(buf, 0, numRead);
                fileData.append(readData);
            }
        }
        return fileData.toString();
    }
}
