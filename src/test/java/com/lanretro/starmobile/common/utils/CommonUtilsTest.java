package com.lanretro.starmobile.common.utils;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The file helpers the definitions update copies its files with.
 */
public class CommonUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void copyingAFileOntoItselfKeepsItsContents() throws Exception {
        File file = tmp.newFile("defs.bin");
        Files.write(file.toPath(), "definitions".getBytes(StandardCharsets.UTF_8));

        CommonUtils.copyFile(file.getPath(), file.getPath());

        assertEquals("definitions", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }
}
