/*
 * Assembles a downloaded definition file from protobuf chunks, decrypts it and installs it as
 * def.dat under the app's files directory, in one folder per guid. doWriteChunkToDisk writes each
 * chunk to a temp subfolder and records its final name in defDetails. mergeChunksToDef then moves
 * the chunks into the def folder, concatenates the recorded ones in sorted order into an encrypted
 * temp file, decrypts that into a second temp file and checks its size and hash against the
 * metadata. finalizeWrite puts the decrypted file in place of def.dat, and deleteTmpFiles clears
 * the temp files and any chunk not in defDetails. State passes through the path fields and
 * defDetails, so the merge needs chunks written earlier on the same instance, and finalizeWrite
 * needs the file the merge produced.
 */
package com.lanretro.starmobile.pluto.core;

import android.content.Context;

import com.lanretro.starmobile.common.CommonException;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.pluto.DefDataInfo;
import com.lanretro.starmobile.pluto.MetaDataInfo;
import com.lanretro.starmobile.pluto.common.MobdefConstants;
import com.lanretro.starmobile.pluto.entities.ChunkFile;
import com.lanretro.starmobile.pluto.util.CommonUtils;

import com.google.protobuf.ByteString;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DefWriter {
    /**
     * Metadata of the def being written: validateOutput takes the expected size and hash from it,
     * and moveTmpChunksToProductionDir takes the chunk index limit.
     */
    public MetaDataInfo mMetaDataInfo;
    public Context mContext;
    public String defOutputPath;
    public String defOutputPathTmp;
    public String defOutputDecryptedTmp;
    public String rootDir;
    public String defDir;
    public String tmpDir;
    /**
     * Final names, such as "abc_3_chunkfile", of the chunks written by this instance; the merge
     * concatenates exactly these, and deleteTmpFiles keeps only these among the chunk files.
     */
    public List<String> defDetails;


    /**
     * Derives every path from the app files directory and the guid; for guid "g1", def.dat lives
     * at <files>/pluto/g1/def.dat, the encrypted merge at def.dat.tmp, the decrypted one at
     * def.dat.decrypt, and temp chunks under <files>/pluto/g1/.tmp.
     */
    public DefWriter(Context context, String guid,
                     MetaDataInfo metaDataInfo) {
        mContext = context;
        mMetaDataInfo = metaDataInfo;
        rootDir = mContext.getFilesDir().getAbsolutePath() + File.separator + MobdefConstants.DEF_ROOT_DIR;
        defDir = rootDir + File.separator + guid;
        tmpDir = defDir + File.separator + MobdefConstants.FILE_TEMP_POSTFIX;
        defOutputPath = getDefDir() + File.separator + MobdefConstants.DEF_DAT_FILE_NAME;
        defOutputPathTmp = defOutputPath + MobdefConstants.FILE_TEMP_POSTFIX;
        defOutputDecryptedTmp = defOutputPath + MobdefConstants.FILE_DECRPYT_POSTFIX;
        // The path fields must be set first, since createOrCheckDefDir reads them through the
        // getters; mergeChunksToDef repeats this check before merging.
        createOrCheckDefDir();
        defDetails = new ArrayList<>();
    }

    /**
     * Reads the merged encrypted file as two header bytes that are discarded, a two-byte
     * little-endian key length, the AES key, a 16-byte IV, and then AES/CBC/PKCS5 ciphertext,
     * which is streamed into the decrypt temp file. Any exception is only logged, so a missing or
     * incomplete output is left for validateOutput to reject.
     */
    private void decrypt() {
        byte[] buffer = new byte[MobdefConstants.IO_BUFFER_SIZE];
        byte[] keySizeChunk = new byte[2];
        byte[] ivBytes = new byte[MobdefConstants.AES_IV_SIZE];

        FileInputStream fis = null;
        CipherInputStream cis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(defOutputPathTmp);
            fos = new FileOutputStream(defOutputDecryptedTmp);

            fis.read(keySizeChunk);
            // The second read overwrites the first, so the key length comes from bytes 2 and 3;
            // for example, bytes 0x10 0x00 give a 16-byte key.
            fis.read(keySizeChunk);
            byte[] keyBytes = new byte[CommonUtils.getLittleEndianShort(keySizeChunk)];
            fis.read(keyBytes);

            fis.read(ivBytes);
            IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
            SecretKeySpec aesKey = new SecretKeySpec(keyBytes, "AES");
            Cipher mCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            mCipher.init(Cipher.DECRYPT_MODE, aesKey, ivSpec);
            // The cipher stream wraps fis after the header reads, so decryption starts at the
            // first ciphertext byte.
            cis = new CipherInputStream(fis, mCipher);

            int numOfBytesRead;
            while ((numOfBytesRead = cis.read(buffer)) >= 0) {
                fos.write(buffer, 0, numOfBytesRead);
                fos.flush();
            }
        } catch (Exception e) {
            Logxx.e("Decryption Exception: ", e);
        } finally {
            CommonUtils.closeQuietly(cis);
            CommonUtils.closeQuietly(fis);
            CommonUtils.closeQuietly(fos);
        }
    }

    /**
     * Make sure all tmp chunks file will be transferred to production dir
     */
    private void moveTmpChunksToProductionDir() throws CommonException {
        File directory = new File(getTmpDir());
        String[] allFiles = directory.list();
        for (String fName : allFiles) {
            File curFile = new File(getTmpDir() + File.separator + fName);
            // The replace swaps every ".tmp" in the name for "_chunkfile", so "abc_3.tmp" becomes
            // "abc_3_chunkfile".
            String fConvertedName = curFile.getName().replace(MobdefConstants.FILE_TEMP_POSTFIX, MobdefConstants.CHUNK_FILE_NAME_DELIMITER + MobdefConstants.CHUNK_FILE_EXTENTION);
            File fProdChunkFile = new File(getDefDir() + File.separator + fConvertedName);
            // An existing chunk with the same final name is deleted first so the new download
            // takes its place; if either that delete or the rename fails, an exception stops the
            // move partway.
            if (fProdChunkFile.exists() && !fProdChunkFile.delete()) {
                throw new CommonException("cannot delete old chunk file.");
            }

            if (curFile.renameTo(fProdChunkFile)) {
                curFile.delete();
            } else {
                throw new CommonException("cannot rename temp chunk file, fatal error: " + fProdChunkFile.getAbsolutePath());
            }
        }

        // In a second pass over the same temp names, now sorted, the named file in the def folder
        // is deleted for any chunk whose index is greater than the integer under metadata key 107;
        // a failed delete throws.
        List<ChunkFile> chunkFiles = CommonUtils.getSortedChunkFiles(Arrays.asList(allFiles));
        for (ChunkFile chunkFile : chunkFiles) {
            int chunkIndex = chunkFile.getChunkIndex();
            if (chunkIndex > (Integer) mMetaDataInfo.get(107)) {
                File obsoleteFile = new File(getDefDir() + File.separator + chunkFile.getFileName());
                if (!obsoleteFile.delete()) {
                    throw new CommonException("cannot delete obsoleted chunk file, fatal error");
                }
            }
        }
    }

    /**
     * Validate the output def file
     * <p/>
     * Step.1 -  File size related: After rebuild,
     * check whether tmp size equals to def size.
     * <p/>
     * Step.2 - Signature: After rebuild,
     * check the file hash
     */
    private boolean validateOutput() {
        boolean ret = false;
        byte[] metaHash = (byte[]) mMetaDataInfo.get(1010); ///< Only the hash of plain definition file is provided.
        long totalDefSize = (Long) mMetaDataInfo.get(106);

        File fileTmp = new File(defOutputPathTmp);
        File fileTmpFinal = new File(defOutputDecryptedTmp);
        // Both temp files must exist as readable regular files; if either is missing, the method
        // returns false before any size or hash work.
        if (!fileTmp.exists() || !fileTmp.isFile() || !fileTmp.canRead()) {
            Logxx.e("Temporary def file invalid: not found, is a directory, or cannot be accessed",
                    fileTmp.exists(), fileTmp.isFile(), fileTmp.canRead());
            return ret;
        }

        if (!fileTmpFinal.exists() || !fileTmpFinal.isFile() || !fileTmpFinal.canRead()) {
            Logxx.e("Temporary def file invalid: not found, is a directory, or cannot be accessed");
            return ret;
        }

        // The size is checked on the encrypted merged file, while the hash is checked on the
        // decrypted one.
        if (fileTmp.length() == totalDefSize) {
            byte[] hash = null;
            // If the metadata has no 32-byte SHA-256 hash, or hashing fails, ret stays false and
            // validation fails.
            if (metaHash != null && metaHash.length == MobdefConstants.SHA256_BYTE_ARRAY_LENGTH) {
                try {
                    hash = CommonUtils.getFileSha2(fileTmpFinal);
                } catch (Exception e) {
                    Logxx.e("failed to calculate the file hash");
                }

                if (hash == null) {
                    return ret;
                }

                if (Arrays.equals(metaHash, hash)) {
                    ret = true;
                    Logxx.d("the def validation pass, the hash is expected %s, actual %s", CommonUtils.bytes2Hex(metaHash), CommonUtils.bytes2Hex(hash));
                } else {
                    Logxx.e("the file hash mismatch, expected: %s, real %s", CommonUtils.bytes2Hex(metaHash), CommonUtils.bytes2Hex(hash));
                }
            } else {
                Logxx.d("defHash is %s", CommonUtils.bytes2Hex(metaHash));
            }
        } else {
            Logxx.e("Temporary def file size mismatch got %d, expected %d", fileTmp.length(), totalDefSize);
        }
        return ret;
    }

    /**
     * Prepares the directories for all content, creating any that are missing:
     * 1. the root directory
     * 2. the def directory below it, which holds def.dat and the chunk files
     * 3. the tmp directory below the def directory
     */
    public boolean createOrCheckDefDir() {
        String rootPath = getDefRootDir();
        String ndcDataPath = getDefDir();


        File fRootDir = new File(rootPath);
        if (!fRootDir.exists() || !fRootDir.isDirectory()) {
            // mkdirs also creates missing parents; a false result means creation failed, and the
            // method stops at that level.
            if (!fRootDir.mkdirs()) {
                Logxx.e("Internal Error: the root directory is not created.");
                return false;
            }
        }

        File fNdcDataDir = new File(ndcDataPath);
        if (!fNdcDataDir.exists() || !fNdcDataDir.isDirectory()) {
            if (!fNdcDataDir.mkdirs()) {
                Logxx.e("Internal Error: the ndc directory is not created.");
                return false;
            }
        }

        // This local shadows the tmpDir field but holds the same value, taken from getTmpDir.
        String tmpDir = getTmpDir();
        File fTmpDir = new File(tmpDir);
        if (!fTmpDir.exists() || !fTmpDir.isDirectory()) {
            if (!fTmpDir.mkdirs()) {
                Logxx.e("Internal Error: the ndc directory is not created.");
                return false;
            }
        }

        return true;
    }

    /**
     * Removes the temp directory, both merge temp files and any chunk file in the def folder not
     * named in defDetails, ignoring the delete results; File.delete removes a directory only when
     * it is empty.
     */
    public void deleteTmpFiles() {
        // clear tmp chunk files
        File fTmpDir = new File(tmpDir);
        File fTmpFileDecrypted = new File(defOutputDecryptedTmp);
        File fTmpFileEncrypted = new File(defOutputPathTmp);

        if (fTmpDir.exists() && fTmpDir.isDirectory()) {
            fTmpDir.delete();
        }

        if (fTmpFileDecrypted.exists())
            fTmpFileDecrypted.delete();

        if (fTmpFileEncrypted.exists())
            fTmpFileEncrypted.delete();

        // double clean in case there are some files under prod folder
        File prodDir = new File(getDefDir());
        File[] allProdFiles = prodDir.listFiles();
        if (allProdFiles != null && allProdFiles.length > 0) {
            for (File filetoClean : allProdFiles) {
                Logxx.d("clean the chunk file " + filetoClean);
                // Only names ending in "chunkfile" are candidates, so def.dat stays; with an empty
                // defDetails, every chunk file there is removed.
                if (filetoClean.getName().endsWith(MobdefConstants.CHUNK_FILE_EXTENTION) && !defDetails.contains(filetoClean.getName())) {
                    filetoClean.delete();
                }
            }
        }
    }

    /**
     * Write the def data to disk.
     */
    public void doWriteChunkToDisk(DefDataInfo defDataInfo) throws CommonException, FileNotFoundException {

        String targetDir = getTmpDir();
        String chunkIndex = (String) defDataInfo.get(101);
        // The name joins the value under key 102, an underscore, the chunk index and ".tmp", so
        // "abc" and "3" give "abc_3.tmp"; it is built before the null check, which then throws
        // with code 702.
        String fileName = defDataInfo.get(102) + MobdefConstants.CHUNK_FILE_NAME_DELIMITER + chunkIndex + MobdefConstants.FILE_TEMP_POSTFIX;

        if (chunkIndex == null) {
            throw new CommonException("Chunk Id is empty", 702);
        }

        String chunkDataFileName = targetDir + File.separator + fileName;
        File chunkDataFile = new File(chunkDataFileName);
        // Rejects names that would leave the temp folder: a name with a separator, such as
        // "../x_1.tmp", has a different getName, and isDirectChild compares canonical parents.
        if (!chunkDataFile.getName().equals(fileName) || !isDirectChild(new File(targetDir), chunkDataFile)) {
            throw new CommonException("Invalid chunk file name: " + fileName);
        }
        // The stream opens before the try, so a failed open comes out as FileNotFoundException
        // rather than CommonException.
        FileOutputStream fos = new FileOutputStream(chunkDataFile);
        OutputStream bos = new BufferedOutputStream(fos);

        try {
            // Key 103 must hold a ByteString; a wrong type or a null ends in the catch and is
            // rethrown as CommonException.
            ByteString protoMsg = (ByteString) defDataInfo.get(103);
            Logxx.d("Writing chunkIndex: %s, chunkSize: %s", chunkIndex, protoMsg.size());
            bos.write(protoMsg.toByteArray());
            bos.flush();
        } catch (Exception e) {
            throw new CommonException("Cannot create chunk files from ByteString", e);
        } finally {
            CommonUtils.closeQuietly(fos);
            CommonUtils.closeQuietly(bos);
        }

        // Records the name the chunk will have after moveTmpChunksToProductionDir,
        // "abc_3_chunkfile", so the merge can find it in the def folder.
        defDetails.add(fileName.replace(MobdefConstants.FILE_TEMP_POSTFIX,
                MobdefConstants.CHUNK_FILE_NAME_DELIMITER + MobdefConstants.CHUNK_FILE_EXTENTION));
    }

    /**
     * Returns without merging if the directories cannot be made; otherwise it moves, concatenates,
     * decrypts and validates, and a failed validation throws.
     */
    public void mergeChunksToDef() throws CommonException {
        // Rebuild File
        Logxx.d("Merge Chunks To Disk.");
        if (!createOrCheckDefDir()) {
            Logxx.e("Internal Error: no directory when doing merge reff");
            return;
        }

        // move the downloaded chunks out of the tmp dir
        moveTmpChunksToProductionDir();

        // This check comes after the move, so an instance with no recorded chunks still moves the
        // temp files before it fails.
        if (defDetails == null || defDetails.size() <= 0) {
            throw new CommonException("Empty def details");
        }

        // The sorted order fixes the byte order of the merged file.
        List<ChunkFile> chunkFiles = CommonUtils.getSortedChunkFiles(defDetails);

        FileInputStream fis = null;
        BufferedInputStream bis = null;
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        byte data[] = new byte[MobdefConstants.IO_BUFFER_SIZE / 2];

        try {
            fos = new FileOutputStream(defOutputPathTmp);
            bos = new BufferedOutputStream(fos, MobdefConstants.IO_BUFFER_SIZE);
            for (ChunkFile chunk : chunkFiles) {
                String chunkIndexFile = getDefDir() + File.separator + chunk.getFileName();
                int count;

                // a chunk that cannot be read aborts the merge
                try {
                    File chunkFile = new File(chunkIndexFile);
                    fis = new FileInputStream(chunkFile);
                    bis = new BufferedInputStream(fis, MobdefConstants.IO_BUFFER_SIZE);

                    while ((count = fis.read(data)) != -1) {
                        Logxx.d("write with chunk file: %s", chunkIndexFile);
                        fos.write(data, 0, count);
                        fos.flush();
                    }
                } catch (IOException e) {
                    Logxx.e("Internal Error on Merging the chunks", e);
                    // The rethrown CommonException is not an IOException, so the outer catch lets
                    // it through and the merge stops; the finally still closes the streams.
                    throw new CommonException(e);
                }
                // Closing each chunk's streams inside the loop keeps only one input file open at a
                // time.
                CommonUtils.closeQuietly(fis);
                CommonUtils.closeQuietly(bis);
                fis = null;
                bis = null;
            }
        } catch (IOException e) {
            // An IOException here, such as one from opening the output file, is only logged;
            // decrypt and validateOutput then deal with the missing or short file.
            Logxx.e("Internal Error on Merging the chunks", e);
        } finally {
            CommonUtils.closeQuietly(fis);
            CommonUtils.closeQuietly(bis);
            CommonUtils.closeQuietly(fos);
            CommonUtils.closeQuietly(bos);
        }

        // Runs only after the finally has closed the merged output, so decrypt reads the complete
        // file.
        decrypt();

        // check the def size and hash to make sure the def.dat is correct.
        Logxx.d("Validate the reff..");
        if (!validateOutput()) {
            throw new CommonException("Failed to validate the def files");
        }
    }

    /**
     * Needs the decrypted file from a successful mergeChunksToDef; the old def.dat is deleted
     * before the rename, and a failed rename throws.
     */
    public void finalizeWrite() throws CommonException {
        Logxx.d("Finalize the def write");

        File decryptedDef = new File(defOutputDecryptedTmp);
        File prodDef = new File(defOutputPath);

        if (prodDef.exists())
            prodDef.delete();

        if (!decryptedDef.renameTo(prodDef)) {
            throw new CommonException("Internal Error: Unable to rename the def, abort");
        }

        decryptedDef.delete();
    }

    public String getDefDir() {
        return defDir;
    }

    public String getDefRootDir() {
        return rootDir;
    }

    public String getDefOutputPath() {
        return defOutputPath;
    }

    public String getTmpDir() {
        return tmpDir;
    }

    /**
     * Returns true only when the canonical parent of file equals the canonical dir;
     * canonicalization resolves ".." and symbolic links, and an IOException counts as not a child.
     */
    private static boolean isDirectChild(File dir, File file) {
        try {
            File parent = file.getCanonicalFile().getParentFile();
            return parent != null && parent.equals(dir.getCanonicalFile());
        } catch (IOException e) {
            return false;
        }
    }
}
