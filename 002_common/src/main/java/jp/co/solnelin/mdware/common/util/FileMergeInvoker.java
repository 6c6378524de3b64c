/*
 * JUnit test that exercises FileMerge on real files. setUp copies one source data file into two
 * dated copies in the same directory, and testFileMerge then points a FileMerge at that directory
 * with a file-name pattern, an output name, a backup directory and the MS932 encoding, and calls
 * executeMarge. Any exception from the merge fails the test.
 */
package jp.co.solnelin.mdware.common.util;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import junit.framework.TestCase;

/**
 * ファイル結合共通クラス「FileMerge」のテストのためのクラス。
 */
public class FileMergeInvoker extends TestCase{
	
	protected void setUp() throws Exception{
        try {
            // These paths are relative, so they resolve against the process working directory and
            // the test only finds its files when run from the module root.
            String orgFilePath = new File("src/test/resources/mdware/autoorder/2.0/share/datas/uriageji/org-uriageji.dat").getAbsolutePath();
            String outPutFilePath01 = new File("src/test/resources/mdware/autoorder/2.0/share/datas/uriageji/uriageji_20071221.dat").getAbsolutePath();
            // Read as a regular expression, the pattern set in testFileMerge matches both copies'
            // names but not org-uriageji.dat, so the source file is not among the files that
            // pattern selects.
            String outPutFilePath02 = new File("src/test/resources/mdware/autoorder/2.0/share/datas/uriageji/uriageji_rinji_20071222.dat").getAbsolutePath();
            //テストファイル作成
        	FileReader fileReader = new FileReader(orgFilePath);
	        FileWriter fileWriter = new FileWriter(outPutFilePath01);

	        int ch;
	        // read() returns -1 only at end of stream, and each character is copied in turn
	        // through FileReader and FileWriter, which use the platform default charset.
	        while((ch = fileReader.read()) != -1){
	            fileWriter.write(ch);
	        }
	        // Flushing and closing the writer puts the full copy on disk before the merge reads
	        // it.
	        fileWriter.flush();
	        fileWriter.close();
	        fileReader.close();
	        
        	FileReader fileReader2 = new FileReader(orgFilePath);
	        FileWriter fileWriter2 = new FileWriter(outPutFilePath02);

	        while((ch = fileReader2.read()) != -1){
	            fileWriter2.write(ch);
	        }
	        fileWriter2.flush();
	        fileWriter2.close();
	        fileReader2.close();
	        
	    }catch (IOException e){
	        System.out.println("入出力エラー！");
	        e.printStackTrace();
	        // Rethrowing makes JUnit report the setUp error, so testFileMerge does not run without
	        // its input files.
	        throw e;
	    }
	}
	
	
	protected void tearDown() throws Exception{
		super.tearDown();
	}

	public void testFileMerge(){
		
		try{
            FileMerge fileMerge = new FileMerge();
            fileMerge.setTargetDirectory("src/test/resources/mdware/autoorder/2.0/share/datas/uriageji");
            fileMerge.setTargetFileName("uriageji_.+\\.dat");
            fileMerge.setOutPutFileName("uriageji.dat");
            fileMerge.setBackUpDirectory("src/test/resources/mdware/autoorder/2.0/share/datas/backup");
            fileMerge.setEncoding("MS932");

			fileMerge.executeMarge();
			
            for(int i=0;i<30000;i++){
            	
            }

		}catch(Exception e){
			e.printStackTrace();
			fail("エラーが発生しました。");
		}
		
		assertTrue("ケース発注商品反映処理マスタ生成は正常終了しました。",true);
	}
	
}
