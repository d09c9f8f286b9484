package jalmera;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Every member is static, so the path fields act as process-wide settings that each stage reads
 * when it runs: a setter call affects all later calls.
 */
public class JALMERA {
	
	//SMT Post Tagger Variables________________________________________________
	public static String smtPOSTDirectory = System.getProperty("smtpost.dir", "C:\\cygwin\\SMTPOST\\"); //variable for SMT Post Tagger Directory
	
	/**
	 * smtPOST_Text writes its decoder output to this same SMTPOSTOut file under smtPOSTDirectory.
	 * hPOST_File writes whole-file decoder output here before dsaPOST_File reads it back.
	 */
	public static String outFilePath = smtPOSTDirectory + "SMTPOSTOut"; //variable for SMT Post Tagger Output File
		
	/**
	 * Passed to the decoder with -f on every run. setConfigurationFile replaces it, and the
	 * decoder command is rebuilt per call, so the change applies at once.
	 */
	public static String configurationFile = smtPOSTDirectory + "smtpost/training/model/moses.ini";
	//______________________________________________________________________________________________
	
	//variables for dictionaries and their file paths----------------
	public static String wordTagDictionary = smtPOSTDirectory + "smtpost/dictionary/WordTagDictionary.txt";
	
	/**
	 * Each whitespace token on each line is a root entry. rootTagDictionarySearch reopens this
	 * file on every lookup, so setDictionary takes effect on the next lookup.
	 */
	public static String rootTagDictionary = smtPOSTDirectory + "smtpost/dictionary/RootTagDictionary.txt";
	
	/**
	 * Holds affix rule tokens whose shape marks their kind: prefix rules end in '-', suffix rules
	 * start with '-', and infix rules do both. affixRulesSearch returns the tokens that match a
	 * regex.
	 */
	public static String affixRulesDictionary = smtPOSTDirectory + "smtpost/dictionary/AffixRules.txt";
	//----------------------------------------------------------------
	
	//reference tags used for evaluation
	public static String filePathReference = "test/testHPOST.tags";
	
	//Tagset variable
	public static ArrayList<String> TagSet = new ArrayList<>(
			Arrays.asList("CCA", "CCB", "CCB_CCP", "CCP", "CCR", "CCR_CCA", "CCR_CCB", "CCR_CCP", "CCR_LM", 
				"CCT", "CCT_CCA", "CCT_CCP", "CCT_LM", "CCU", "CCU_DTP", "CDB", "CDB_CCA", "CDB_CCP", 
				"CDB_LM", "CDB_NNC", "CDB_NNC_CCP", "DTC", "DTCP", "DTP", "DTPP", "FW", "JJC", "JJCC", 
				"JJCC_CCP", "JJCC_JJD", "JJCN", "JJCN_CCP", "JJCN_LM", "JJCS", "JJCS_CCB", "JJCS_CCP", 
				"JJCS_JJC", "JJCS_JJC_CCP", "JJCS_JJD", "JJCS_JJD_CCB", "JJCS_JJD_CCP", "JJCS_JJD_NNC", 
				"JJCS_JJN", "JJCS_JJN_CCP", "JJCS_RBF", "JJCS_VBAF", "JJCS_VBAF_CCP", "JJCS_VBN_CCP", 
				"JJCS_VBOF", "JJCS_VBRF_CCP", "JJCS_VBTR", "JJCS_VBTR_VBOF", "JJCS_VBTR_VBRF", "JJCS_VBTS", 
				"JJCS_VBW", "JJC_CCB", "JJC_CCP", "JJC_JJD", "JJC_PRL", "JJD", "JJD_CCA", "JJD_CCB",
				"JJD_CCP", "JJD_CCT", "JJD_NNC", "JJD_NNP", "JJN", "JJN_CCA", "JJN_CCB", "JJN_CCP",
				"JJN_NNC", "JJN_NNC_CCP", "LM", "NNC", "NNCA", "NNC_CCA", "NNC_CCB", "NNC_CCP", 
				"NNC_LM", "NNC_PMC", "NNP", "NNPA", "NNP_CCA", "NNP_CCP", "PMC", "PME", "PMP", "PMQ", "PMS", 
				"PMSC", "PRC", "PRC_CCB", "PRC_CCP", "PRF", "PRI", "PRI_CCB", "PRI_CCP", "PRI_CCP_NNP", "PRI_CCT", "PRI_LM", "PRL", "PRL_CCP", "PRL_LM", "PRO", "PRO_CCB", 
				"PRO_CCP", "PRO_LM", "PRP", "PRP_CCB", "PRP_CCP", "PRP_LM", "PRQ", "PRQP", "PRQ_CCP", "PRQ_LM", "PRS", "PRSP", "PRSP_CCP", "PRS_CCB", "PRS_CCP", "PRS_LM", "RBB", "RBD", "RBD_CCB", "RBD_CCP", "RBD_LM", 
				"RBF", "RBF_CCP", "RBF_JJD", "RBF_JJD_CCP", "RBF_LM", "RBF_RBW", "RBF_VBTR",
				"RBF_VBW_CCP", "RBI", "RBI_CCA", "RBI_CCP", "RBI_LM", "RBJ", "RBJ_CCP", "RBK", 
				"RBK_LM", "RBL", "RBL_CCP", "RBL_CCP_NNP", "RBL_JJD", "RBL_JJD_CCP", "RBL_NNC", 
				"RBL_NNP", "RBL_NNPA", "RBL_NNP_NNP", "RBL_PRL", "RBM", "RBM_CCP", "RBM_LM", "RBN", "RBN_CCP",
				"RBP", "RBP_CCP", "RBQ", "RBQ_CCB", "RBQ_CCP", "RBQ_LM", "RBR", "RBR_DTP", "RBS", 
				"RBS_CCP", "RBT", "RBT_CCB", "RBT_CCP", "RBT_CCT", "RBT_LM", "RBW", "RBW_CCA", "RBW_CCB", 
				"RBW_CCP", "RBW_DTP", "RBW_LM", "RBW_RBI", "TS", "VBAF", "VBAF_CCP", "VBH", "VBH_CCB", 
				"VBH_CCP", "VBN", "VBN_CCP", "VBOB", "VBOB_CCP", "VBOF", "VBOF_CCP", "VBOI", "VBOL",
				"VBRF", "VBRF_CCP", "VBS", "VBS_CCP", "VBTF", "VBTF_CCP", "VBTF_JJD", "VBTF_VBAF", 
				"VBTF_VBOB", "VBTF_VBOF", "VBTF_VBOF_CCP", "VBTP", "VBTR", "VBTR_CCP", "VBTR_VBAF", 
				"VBTR_VBAF_CCP", "VBTR_VBOB", "VBTR_VBOF", "VBTR_VBOF_CCP", "VBTR_VBRF", 
				"VBTR_VBRF_CCP", "VBTS", "VBTS_CCA", "VBTS_CCP", "VBTS_JJD", "VBTS_LM", 
				"VBTS_VBAF", "VBTS_VBOB", "VBTS_VBOF", "VBTS_VBOF_CCP", "VBTS_VBOL", 
				"VBTS_VBRF", "VBW", "VBW_CCB", "VBW_CCP", "VBW_CDB", "VBW_LM"));
	
	/**
	 * Runs the hybrid tagger on the test word file and evaluates it against the reference tags.
	 */
	public static void main(String[] args) throws IOException {
		
		String filePathAppendDictionary = "test/AppendDictionary.txt";		
		String filePathWords = "test/testHPOST.words";
		String filePathOut = "test/";
		String sourceFilePath = filePathOut + "source.txt";
		String targetFilePath = filePathOut + "target.txt";
		
		String trainingSourceFilePath = filePathOut + "test.features";
		String trainingTargetFilePath = filePathOut + "test.tags";		
		
		// An empty output directory makes hPOST_File keep its intermediate files under
		// smtPOSTDirectory, and the non-empty reference path turns on the accuracy report after
		// each stage.
		hPOST_File(filePathWords, "", filePathReference);
		
	}
	
	/**
	 * hybrid Part-of-Speech Tagging, Text Implementation
	 * Input: Source text
	 * Output: target text
	 * @param inputText
	 * @return
	 * @throws IOException 
	 */
	public static String hPOST_Text(String inputText) throws IOException {
		// Each stage's result is kept in its own variable only so it can be printed. The order is
		// fixed because every stage consumes the previous stage's output.
		String featureExtractedText = "";
		String sepTaggedText = "";
		String smtTaggedText = "";
		String dsaTaggedText = "";
		String rbaTaggedText = "";
		String unkTaggedText = "";
		
		System.out.println("Input Text (Word): " + inputText);
		
		//tokenizer
		inputText = tokenizer_Text(inputText);
		System.out.println("Tokenized Text: " + inputText);
		//Feature Extractor
		featureExtractedText = featureExtractor_Text(inputText);
		System.out.println("Feature Extracted Text: " + featureExtractedText);
		//SEP
		sepTaggedText = smtErrorPrevention_Text(featureExtractedText);
		System.out.println("SEP Tagged Text: " + sepTaggedText);
		//SMT
		smtTaggedText = smtPOST_Text(sepTaggedText);
		// smtPOST_Text applies smtErrorPrevention_Text to its input again before decoding, so the
		// error-prevention rewrites run twice on this path.
		System.out.println("SMT Tagged Text: " + smtTaggedText);
		//DSA
		dsaTaggedText = dsaPOST_Text(inputText, smtTaggedText);
		// DSA is given the tokenized words, not the features, and pairs them token by token with
		// the decoder tags. If decoding produced an empty line, dsaPOST_Text falls back to looking
		// up the words alone.
		System.out.println("DSA Tagged Text: " + dsaTaggedText);
		//RBA
		rbaTaggedText = rbaPOST_Text(dsaTaggedText);
		System.out.println("RBA Tagged Text: " + rbaTaggedText);
		//UNK
		unkTaggedText = unkPOST_Text(rbaTaggedText);
		System.out.println("UNK Tagged Text: " + unkTaggedText);
		
		// unkPOST_Text appends a space after every tag, so the returned string ends with one.
		return unkTaggedText;
	}
	
	/**
	 * hybrid Part-of-Speech Tagging, File Implementation
	 * Input: Source file
	 * Output: target file
	 * 
	 * @param filePathIn
	 * @param filePathOut
	 * @param filePathReference
	 * @throws IOException 
	 */
	public static void hPOST_File(String filePathIn, String filePathOut, String filePathReference) throws IOException {
		
		// fileAccuracy and error are reused for every stage report. Each is rounded to two
		// decimals by formatting and parsing back, e.g. 87.456 becomes 87.46.
		double fileAccuracy = 0.00;
		double error = 0.00;
		String tempString = "";
		
		// A non-empty output directory must end with a separator, because the stage file names
		// below are appended to it directly.
		if("".equals(filePathOut)){
			filePathOut = smtPOSTDirectory;
		}
		
		// Each stage reads the file written by the stage before it, so these names must stay
		// consistent and each file must exist until the next stage has run.
		String filePathTZROut = filePathOut + "test.tokenized";
		String filePathFEXOut = filePathOut + "test.features";
		String filePathSMTReady = filePathOut + "test.ready";
		String filePathDSAOut = filePathOut + "DSAPOSTOut";
		String filePathRBAOut = filePathOut + "RBAPOSTOut";
		String filePathHPOSTOut = filePathOut + "HPOSTOut";
		
		//Tokenizer
		System.out.println("TZR START...");
		tokenizer_File(filePathIn, filePathTZROut);
		System.out.println("TZR DONE!");
		//Feature Extractor
		System.out.println("FEX START...");
		featureExtractor_File(filePathTZROut, filePathFEXOut);
		System.out.println("FEX DONE!");
		//SMT Error Prevention
		System.out.println("SEP START...");
		smtErrorPrevention_File(filePathFEXOut, filePathSMTReady);
		System.out.println("SEP DONE!");
		//SMT Post Tagger
		System.out.println("SMT START...");
		// Decoder output always goes to outFilePath under smtPOSTDirectory, whatever filePathOut
		// is, and the DSA step below reads it from there.
		smtPOST_File(filePathSMTReady, outFilePath);
		if(!"".equals(filePathReference)){
			System.out.println("SMT ACCURACY!");
			fileAccuracy = getAccuracy(outFilePath, filePathReference);
			// Locale.ROOT forces a '.' decimal separator so Double.valueOf can parse the string
			// back. A locale that writes commas would make the parse throw NumberFormatException.
			tempString = String.format(Locale.ROOT, "%.2f", fileAccuracy);
		    fileAccuracy = Double.valueOf(tempString);
			System.out.println("Accuracy = " + fileAccuracy);
			
			// getWordErrorRate runs getAccuracy again on the same two files and returns 100 minus
			// the unrounded accuracy, so each report reads both files twice.
			error = getWordErrorRate(outFilePath, filePathReference);
			tempString = String.format(Locale.ROOT, "%.2f", error);
		    error = Double.valueOf(tempString);
			System.out.println("Word Error Rate = " + error);
		} else {
			System.out.println("SMT ACCURACY NOT AVAILABLE!");
		}
		
		System.out.println("SMT DONE!");
		//Dictionary Substitution
		System.out.println("DSA START...");
		// The tokenized word file and the decoder tag file are read in lockstep, so both must hold
		// one line per sentence in the same order.
		dsaPOST_File(filePathTZROut, outFilePath, filePathDSAOut);
		if(!"".equals(filePathReference)){
			System.out.println("DSA ACCURACY!");
			fileAccuracy = getAccuracy(filePathDSAOut, filePathReference);
			tempString = String.format(Locale.ROOT, "%.2f", fileAccuracy);
		    fileAccuracy = Double.valueOf(tempString);
			System.out.println("Accuracy = " + fileAccuracy);
			
			error = getWordErrorRate(filePathDSAOut, filePathReference);
			tempString = String.format(Locale.ROOT, "%.2f", error);
		    error = Double.valueOf(tempString);
			System.out.println("Word Error Rate = " + error);
		} else {
			System.out.println("DSA ACCURACY NOT AVAILABLE!");
		}
		System.out.println("DSA DONE!");
		//Rule Based Approach
		System.out.println("RBA START...");
		// RBA reads only the DSA output. Tokens that are still feature strings rather than tags
		// are mapped by its regex rules.
		rbaPOST_File(filePathDSAOut, filePathRBAOut);
		if(!"".equals(filePathReference)){
			System.out.println("RBA ACCURACY!");
			fileAccuracy = getAccuracy(filePathRBAOut, filePathReference);
			tempString = String.format(Locale.ROOT, "%.2f", fileAccuracy);
		    fileAccuracy = Double.valueOf(tempString);
			System.out.println("Accuracy = " + fileAccuracy);
			
			error = getWordErrorRate(filePathRBAOut, filePathReference);
			tempString = String.format(Locale.ROOT, "%.2f", error);
		    error = Double.valueOf(tempString);
			System.out.println("Word Error Rate = " + error);
		} else {
			System.out.println("RBA ACCURACY NOT AVAILABLE!");
		}
		System.out.println("RBA DONE!");
		//Unknown Word Tagger
		System.out.println("UNK START...");
		// After this step every token in HPOSTOut is either a TagSet entry or UNK.
		unkPOST_File(filePathRBAOut, filePathHPOSTOut);
		System.out.println("UNK DONE!");
		if(!"".equals(filePathReference)){
			System.out.println("HPOST ACCURACY!");
			fileAccuracy = getAccuracy(filePathHPOSTOut, filePathReference);
			tempString = String.format(Locale.ROOT, "%.2f", fileAccuracy);
		    fileAccuracy = Double.valueOf(tempString);
			System.out.println("Accuracy = " + fileAccuracy);
			
			error = getWordErrorRate(filePathHPOSTOut, filePathReference);
			tempString = String.format(Locale.ROOT, "%.2f", error);
		    error = Double.valueOf(tempString);
			System.out.println("Word Error Rate = " + error);
		} else {
			System.out.println("HPOST ACCURACY NOT AVAILABLE!");
		}
	}
	
	/**
	 * set dictionary to use.
	 * @param dictionaryFilePath
	 * @param dictionaryType
	 */
	public static void setDictionary(String dictionaryFilePath, String dictionaryType){
		// Nothing changes when the path or type is empty, or when the type is not 'wt', 'rt' or
		// 'ar'. The new path is used from the next lookup, since every lookup reopens its file.
		if(!"".equals(dictionaryFilePath) && !"".equals(dictionaryType)){
			switch(dictionaryType){
				case "wt": wordTagDictionary = dictionaryFilePath;break;
				case "rt": rootTagDictionary = dictionaryFilePath;break;
				case "ar": affixRulesDictionary = dictionaryFilePath;break;
				default: break;
			}
		}
	}
	
	/**
	 * method to append new words to dictionaries, text implementation.
	 * @param word
	 * @param pos
	 * @param dictionaryType
	 */
	public static void dictionaryAppend_Text(String word, String pos, String dictionaryType){
		// Rewrites the whole dictionary: its lines plus the new entry go into the shared temp
		// file, then temp is copied back over the dictionary.
		String writeEntry = "";
		String dictionaryFilePath = "";
		// dictionaryAppend_File, train_append and smtPOST_Text use this same temp file, so their
		// calls must not overlap.
		String tempFilePath = smtPOSTDirectory + "temp";
		
		try{		
			// Creating the PrintWriter creates or truncates temp before anything is read.
			PrintWriter out = new PrintWriter(tempFilePath);
			
			// With any other type, dictionaryFilePath stays empty and opening it throws
			// FileNotFoundException. The catch below prints it, leaving temp empty and the
			// dictionary untouched.
			switch(dictionaryType){
				case "wt": 
					dictionaryFilePath = wordTagDictionary;
					break;
				case "rt": 
					dictionaryFilePath = rootTagDictionary;
					break;
				case "ar": 
					dictionaryFilePath = affixRulesDictionary;
					break;
				default: break;
			}
			
			BufferedReader reader = new BufferedReader(new FileReader(dictionaryFilePath));
			while((writeEntry = reader.readLine()) != null){
				// Every existing line is trimmed on the way through, so each append also strips
				// leading and trailing whitespace from all earlier entries.
				out.append(writeEntry.trim() + "\n");
			}
			reader.close();
			
			// Word-tag and root entries are written as word, tab, pos. An affix-rule entry is the
			// word alone, and pos is ignored.
			if(dictionaryType.equals("wt") || dictionaryType.equals("rt")){
				out.append(word + "\t");
				out.append(pos + "\n");
				
			} else if(dictionaryType.equals("ar")){
				out.append(word + "\n");
			}
			
			// temp has to be closed, which flushes it, before it is read back below.
			out.close();
			
			// Opening the dictionary for writing truncates it, so until this loop ends the temp
			// file holds the only full copy.
			out = new PrintWriter(dictionaryFilePath);
			reader = new BufferedReader(new FileReader(tempFilePath));			
			while((writeEntry = reader.readLine()) != null){
				out.append(writeEntry.trim() + "\n");
			}			
			reader.close();
			out.close();
			
		}catch(IOException e){
			e.printStackTrace();
		}
	}
	
	/**
	 * method to append new words to dictionaries, file implementation.
	 * @param filePathIn
	 * @param dictionaryType
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public static void dictionaryAppend_File(String filePathIn, String dictionaryType) throws FileNotFoundException, IOException {
		/*
		 * Input: File path
		 * Output: Dictionary File
		 */
		String writeEntry = "";
		// Works like dictionaryAppend_Text, but appends every line of filePathIn instead of one
		// entry. An empty filePathIn does nothing.
		String dictionaryFilePath = "";
		String tempFilePath = smtPOSTDirectory + "temp";
		
		if(!"".equals(filePathIn)){
			try{
				PrintWriter out = new PrintWriter(tempFilePath);
				
				switch(dictionaryType){
					case "wt": 
						dictionaryFilePath = wordTagDictionary;
						break;
					case "rt": 
						dictionaryFilePath = rootTagDictionary;
						break;
					case "ar": 
						dictionaryFilePath = affixRulesDictionary;
						break;
					default: break;
				}
				BufferedReader reader = new BufferedReader(new FileReader(dictionaryFilePath));
				while((writeEntry = reader.readLine()) != null){
					out.append(writeEntry.trim() + "\n");
				}
				reader.close();
				
				
				reader = new BufferedReader(new FileReader(filePathIn));
				while((writeEntry = reader.readLine()) != null){
					// For 'wt' and 'rt' each input line is copied unchanged, so it must already
					// use the dictionary's word-and-tag layout. For 'ar' only the first whitespace
					// token is kept, e.g. 'ab- note' adds 'ab-'. A blank line in 'ar' mode makes
					// nextToken throw NoSuchElementException, which the IOException catch does not
					// handle.
					if(dictionaryType.equals("wt") || dictionaryType.equals("rt")){
						out.append(writeEntry + "\n");
						
					} else if(dictionaryType.equals("ar")){
						StringTokenizer ST = new StringTokenizer(writeEntry);
						out.append(ST.nextToken() + "\n");
					}
				}
				reader.close();
				
				out.close();
				
				// As in dictionaryAppend_Text, the dictionary is truncated here and refilled from
				// temp with every line trimmed.
				out = new PrintWriter(dictionaryFilePath);
				reader = new BufferedReader(new FileReader(tempFilePath));			
				while((writeEntry = reader.readLine()) != null){
					out.append(writeEntry.trim() + "\n");
				}			
				reader.close();
				out.close();
				
			}catch(IOException e){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Method to replace the path of the configuration (moses.ini) file.
	 * @param configurationFilePath
	 */
	public static void setConfigurationFile(String configurationFilePath){
		// An empty path keeps the current file. Decoder commands are rebuilt per call, so the next
		// decode uses the new file.
		if(!"".equals(configurationFilePath)){
			configurationFile = configurationFilePath;
		}
	}
	
	/**
	 * method to train tagger.
	 * @param mainName
	 * @param sourceName
	 * @param sourceFilePath
	 * @param targetName
	 * @param targetFilePath
	 * @param ngram
	 */
	public static void train(String mainName, String sourceName, String sourceFilePath, String targetName, String targetFilePath, String ngram){
		// Everything for a named model lives under user/mainName in smtPOSTDirectory. The corpus
		// files are named mainName.sourceName and mainName.targetName, which is the corpus prefix
		// plus the --f and --e suffixes in the printed training command.
		String mainFilePath = smtPOSTDirectory + "user/" + mainName;
		String corpusTargetFilePath = mainFilePath + "/corpus/" + mainName + "." + targetName;
		String trainingFilePath = mainFilePath + "/training/";
		String lmFileName = mainName + "." + targetName;
				
		// Both corpus paths must be non-empty, or the method does nothing.
		if(!"".equals(sourceFilePath) && !"".equals(targetFilePath)){
			try{	
				File directory = new File(mainFilePath);
				File corpus = new File(mainFilePath + "/corpus");
				File training = new File(trainingFilePath);
				
				// mkdir creates one level only, so smtPOSTDirectory/user must already exist.
				// corpus and training are created only when the model directory is new, and a
				// failed mkdir of either is not reported.
				if(!directory.exists()){
					System.out.println("Creating directory: " + mainName + "...");
					boolean create = directory.mkdir();
					corpus.mkdir();
					training.mkdir();
					
					if(create){
						System.out.println(mainName + " has been successfully created!");
					}
				}
				else{
					System.out.println(mainName + " has been created already!");
				}
				
				// Copies the source corpus line for line with each line trimmed, so line i still
				// pairs with line i of the target copy below.
				PrintWriter out = new PrintWriter(mainFilePath + "/corpus/" + mainName + "." + sourceName);
				BufferedReader reader = new BufferedReader(new FileReader(sourceFilePath));
				
				String line;
				while ( (line = reader.readLine()) != null) {
					out.append(line.trim() + "\n");
				}
				reader.close();
				out.close();
				
				PrintWriter out2 = new PrintWriter(mainFilePath + "/corpus/" + mainName + "." + targetName);
				BufferedReader reader2 = new BufferedReader(new FileReader(targetFilePath));
				
				while ( (line = reader2.readLine()) != null) {
					out2.append(line.trim() + "\n");
				}
				reader2.close();
				out2.close();
				
				// Builds mainName.targetName.lm in the training directory from the copied target
				// corpus; the printed command passes this same file with --lm. ngram becomes the
				// model order.
				createLM(corpusTargetFilePath, trainingFilePath, lmFileName, ngram);
				
				// line1 only opens a shell window. line2 is never executed; it is printed for the
				// user to paste into that window, and the order field in its --lm option is the
				// literal 3.
				String line1 = "cmd /c start C:\\cygwin\\Cygwin.bat /C \"\"";
				String line2 = "cd /SMTPOST \n../mosesdecoder-master/scripts/training/train-model.perl -external-bin-dir ../mosesdecoder-master/tools --root-dir `pwd`/user/"+mainName+"/training --corpus `pwd`/user/"+mainName+"/corpus/"+mainName+" --f "+sourceName+" --e "+targetName+" --lm 0:3:`pwd`/user/"+mainName+"/training/"+mainName+"."+targetName+".lm:0";
				System.out.println("\nCopy and Paste the command below on the Cygwin command prompt.");
				System.out.println("(right-click the Cygwin command prompt > click edit > click paste > wait > exit Cygwin)");
				System.out.println("---------------------------------------------------------------------------------------");
				System.out.println(line2);
				System.out.println("---------------------------------------------------------------------------------------");
				System.out.println("Note: Set the configuration file (Moses.ini) to use the newly trained model!");
				System.out.println("Directory: "+ smtPOSTDirectory + "user\\"+mainName+"\\training\\model\\Moses.ini \n");
				
				// The read loop echoes the launcher's standard output and returns when that stream
				// ends. Standard error is not read.
				Process child = Runtime.getRuntime().exec(line1);
				InputStream in = child.getInputStream();
				int ch;
				while ((ch = in.read()) != -1) {
					System.out.print((char) ch);
				}
				
			}catch(IOException e){
				e.printStackTrace();
			}
		}	
	}
	
	/**
	 * Adds new parallel data to the base corpus smtpost.features and smtpost.tags, rebuilds the
	 * tag language model, deletes earlier training output under training3 and opens a shell for
	 * retraining. Each corpus file is rewritten in two passes through temp: old lines plus new
	 * lines into temp, then temp copied back. An empty path on either side makes it do nothing.
	 */
	public static void train_append(String sourceFilePath, String targetFilePath){
		if(!"".equals(sourceFilePath) && !"".equals(targetFilePath)){
			try{
				PrintWriter out = new PrintWriter(smtPOSTDirectory + "temp");
				// The existing feature corpus is copied first and the new source lines after it.
				// New pairs therefore stay aligned only if the old feature and tag corpora have
				// the same line count.
				BufferedReader reader = new BufferedReader(new FileReader(smtPOSTDirectory + "smtpost/corpus/smtpost.features"));
				
				String line;
				while ( (line = reader.readLine()) != null) {
					out.append(line.trim() + "\n");
				}			
				reader.close();
				reader = new BufferedReader(new FileReader(sourceFilePath));		
				while ( (line = reader.readLine()) != null) {
					out.append(line.trim() + "\n");
				}
				reader.close();
				out.close();
				
				//paste temp to sourcefile
				out = new PrintWriter(smtPOSTDirectory + "smtpost/corpus/smtpost.features");
				// The features corpus is truncated when its writer opens above and is refilled
				// from temp here.
				reader = new BufferedReader(new FileReader(smtPOSTDirectory + "temp"));
				
				while ( (line = reader.readLine()) != null) {
					out.append(line.trim() + "\n");
				}
				reader.close();
				out.close();

				//append targetfile to temp
				out = new PrintWriter(smtPOSTDirectory + "temp");
				// temp is truncated again and reused for the tags corpus, so the feature pass must
				// be finished before this point.
				reader = new BufferedReader(new FileReader(smtPOSTDirectory + "smtpost/corpus/smtpost.tags"));
				
				while ( (line = reader.readLine()) != null) {
					out.append(line.trim() + "\n");
				}
				reader.close();
				
				reader = new BufferedReader(new FileReader(targetFilePath));		
				while ( (line = reader.readLine()) != null) {
					out.append(line.trim() + "\n");
				}
				reader.close();
				out.close();
				
				//paste temp to targetfile
				out = new PrintWriter(smtPOSTDirectory + "smtpost/corpus/smtpost.tags");
				reader = new BufferedReader(new FileReader(smtPOSTDirectory + "temp"));
				
				while ( (line = reader.readLine()) != null) {
					out.append(line.trim() + "\n");
				}
				reader.close();
				out.close();
				
				// Order 3 matches the 0:3 in the printed command. The model is written to
				// training3 as smtpost.tags.lm.
				createLM(smtPOSTDirectory + "smtpost/corpus/smtpost.tags", smtPOSTDirectory + "smtpost\\training3\\", "smtpost.tags", "3");
				
				//delete corpus, giza.normalized-shortcut, giza.shortcut-normalized, model file/folder
				String line1 = "cmd /c start /wait cmd.exe /C \"rmdir " + smtPOSTDirectory + "smtpost\\training3\\corpus /s /q && rmdir " + smtPOSTDirectory + "smtpost\\training3\\giza.normalized-shortcut /s /q && rmdir " + smtPOSTDirectory + "smtpost\\training3\\giza.shortcut-normalized /s /q && rmdir " + smtPOSTDirectory + "smtpost\\training3\\model /s /q\"";
				
				//delete files before appending
				Process child = Runtime.getRuntime().exec(line1);
				// start /wait keeps the launched window open until the deletions finish, and
				// reading its output to the end blocks until then. The old training output is
				// therefore gone before the next window opens. Each rmdir /s /q removes a
				// directory tree without prompting, and && stops the chain at the first failure,
				// e.g. when corpus is already missing.
				InputStream in = child.getInputStream();
				int ch;
				while ((ch = in.read()) != -1) {
					System.out.print((char) ch);
				}
				
				// This shell is opened without /wait; as in train, the user pastes the printed
				// command into it.
				line1 = "cmd /c start C:\\cygwin\\Cygwin.bat /C \"\"";
				
				// The command trains into training3 from corpus prefix smtpost with the features
				// and tags suffixes, which are the two corpus files rewritten above.
				String line2 = "cd /SMTPOST \n../mosesdecoder-master/scripts/training/train-model.perl -external-bin-dir ../mosesdecoder-master/tools --root-dir `pwd`/smtpost/training3 --corpus `pwd`/smtpost/corpus/smtpost --f features --e tags --lm 0:3:`pwd`/smtpost/training3/smtpost.tags.lm:0";
				System.out.println("\nCopy and Paste the command below on the Cygwin command prompt.");
				System.out.println("(right-click the Cygwin command prompt > click edit > click paste > wait > exit Cygwin)");
				System.out.println("---------------------------------------------------------------------------------------");
				System.out.println(line2);
				System.out.println("---------------------------------------------------------------------------------------");
				
				Process child2 = Runtime.getRuntime().exec(line1);
				InputStream in2 = child2.getInputStream();
				int ch2;
				while ((ch2 = in2.read()) != -1) {
					System.out.print((char) ch2);
				}
				
			}catch(IOException e){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Runs the external n-gram counting tool on targetFilePath and writes lmFilePath + lmFileName
	 * + '.lm', with ngram as -order, so lmFilePath must end with a separator. An empty target,
	 * directory or name skips the call; ngram is passed through unchecked.
	 */
	public static void createLM(String targetFilePath, String lmFilePath, String lmFileName, String ngram){
		if(!"".equals(targetFilePath) && !"".equals(lmFilePath) && !"".equals(lmFileName)){
			try{
				String line1 = "cmd /c start /wait cmd.exe /C \" ngram-count -text "+targetFilePath+" -lm "+lmFilePath+lmFileName+".lm -order "+ngram+"\"";
				// Reading the output to the end blocks until the /wait window closes, so callers
				// continue only after the counting command has finished.
				Process child2 = Runtime.getRuntime().exec(line1);
				InputStream in2 = child2.getInputStream();
				int ch2;
				while ((ch2 = in2.read()) != -1) {
					System.out.print((char) ch2);
				}
				
			}catch(IOException e){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * evaluate tagger accuracy. Input: two files(reference and candidate) Output: Accuracy.
	 * Only sentences with equal token counts are evaluated; each candidate tag is matched against any not yet matched tag of the reference sentence.
	 * @param candidateFilePath
	 * @param referenceFilePath
	 * @return
	 */
	public static double getAccuracy(String candidateFilePath, String referenceFilePath) {
		BufferedReader candidate = null;
		BufferedReader reference = null;
		
		int i;
		int j;
		int k;
		
		// Only correct and totalWords enter the result, which is 100 * correct / totalWords.
		int correct = 0;
		int incorrect = 0;
		int unknown = 0;
		
		int totalWords = 0;
		
		int sentenceCount = 0;
		int totalSentenceCount = 0;

		boolean proceed = true;
		
		String cWord = "";
		String rWord = "";
		
		try {
			candidate = new BufferedReader(new FileReader(candidateFilePath));
			reference = new BufferedReader(new FileReader(referenceFilePath));
			
			String line1, line2;
			try {
				// Stops at the end of the shorter file. Because of short-circuit &&, once the
				// candidate ends the reference reader is not read again.
				while (((line1 = candidate.readLine()) != null)
						&& ((line2 = reference.readLine()) != null)) {
					// Splitting on whitespace gives [""] for an empty line and an empty first
					// element for a line with leading whitespace, so such tokens also take part in
					// counting.
					String[] tagSentence = line1.split("\\s+");
					String[] referenceSentence = line2.split("\\s+");
					
					totalSentenceCount++;

					// Pairs with different token counts are skipped entirely and add nothing to
					// correct or totalWords.
					if (tagSentence.length == referenceSentence.length) {
						// aligned sentence, check if correct or not.
						sentenceCount++;
						
						//correct count
						for(i = 0; i < tagSentence.length; i++){
							
							// Matching ignores order. For each candidate tag, the reference is
							// scanned for the first not-yet-used equal tag; on a hit both are
							// blanked so neither can match again, and proceed ends the scan.
							// Example: candidate 'NNC VBW' against reference 'VBW NNC' scores 2
							// correct.
							proceed = true;
							for(j = 0; j < referenceSentence.length; j++){
								if(proceed){
									// Non-word characters are removed from the reference tag
									// before comparing, e.g. 'NNC.' becomes 'NNC', while 'NNC_CCP'
									// keeps its underscores. Candidate tags are not cleaned.
									referenceSentence[j] = referenceSentence[j].replaceAll("[^\\w]", "");
									if(tagSentence[i].equals(referenceSentence[j])){
										cWord = tagSentence[i];
										rWord = referenceSentence[j];
										// Since cWord equals the whole tag, replace turns both
										// strings into "", which is how a pair is marked as used.
										tagSentence[i] = tagSentence[i].replace(cWord, "");
										referenceSentence[j] = referenceSentence[j].replace(rWord, "");
										correct++;
										proceed = false;
									}
								}
							}
						}
						
						//incorrect count
						for(k = 0; k < referenceSentence.length; k++){
							// Each reference slot that is still non-empty counts once: as unknown
							// when the candidate token at the same index is non-empty and outside
							// TagSet, otherwise as incorrect. Unlike the matching above, this
							// pairs by position.
							if(!"".equals(referenceSentence[k])){
								if(!TagSet.contains(tagSentence[k]) && !"".equals(tagSentence[k])){
									unknown++;
								} else {
									incorrect++;
								}
							}
						}
						
						// Every token of an aligned sentence counts toward totalWords, matched or
						// not.
						totalWords += referenceSentence.length;
					}
				}
				candidate.close();
				reference.close();
			} catch (IOException ex) {
				Logger.getLogger(JALMERA.class.getName()).log(Level.SEVERE, null, ex);
			}
		} catch (FileNotFoundException ex) {
			Logger.getLogger(JALMERA.class.getName()).log(Level.SEVERE, null, ex);
		}
		
		// Example: two aligned sentences of 5 tokens with 7 matches give 100 * 7 / 10 = 70.0. With
		// no aligned pair, or when a file cannot be opened and the exception is only logged, both
		// counts stay 0 and the result is NaN.
		double accuracy = (100 * (double) correct) / totalWords;
		
		return accuracy;
	}
	
	/**
	 * evaluate tagger accuracy. Input: two files(reference and candidate) Output: Accuracy. Tags are compared position by position.
	 * @param candidateFilePath
	 * @param referenceFilePath
	 * @return
	 */
	public static double getAccuracy2(String candidateFilePath, String referenceFilePath) {
		BufferedReader candidate = null;
		BufferedReader reference = null;
		
		int correct = 0;
		int incorrect = 0;
		int unknown = 0;
		
		int totalWords = 0;
		
		int sentenceCount = 0;
		int totalSentenceCount = 0;
		
		int boundary = 0;		//number of positions compared in both sentences
		
		try {
			candidate = new BufferedReader(new FileReader(candidateFilePath));
			reference = new BufferedReader(new FileReader(referenceFilePath));
			
			String line1, line2;
			try {
				while (((line1 = candidate.readLine()) != null)
						&& ((line2 = reference.readLine()) != null)) {
					String[] tagSentence = line1.split("\\s+");
					String[] referenceSentence = line2.split("\\s+");
					
					totalSentenceCount++;

					// Aligned pairs are compared strictly by position and without cleaning the
					// reference tags, unlike getAccuracy.
					if (tagSentence.length == referenceSentence.length) {
						// aligned sentence, check if correct or not.
						sentenceCount++;
						
						boundary = referenceSentence.length;
						
						for(int i = 0; i < boundary; i++){
							
							if(tagSentence[i].equals(referenceSentence[i])){
								correct++;
							} else {
								// A mismatch counts as unknown when the candidate token is
								// non-empty and not in TagSet, otherwise as incorrect.
								if(!TagSet.contains(tagSentence[i]) && !"".equals(tagSentence[i])){
									unknown++;
								} else {
									incorrect++;
								}
							}
						}
						
						totalWords += referenceSentence.length;
					} else {
						// unaligned sentence, check if correct or not.
						sentenceCount++;
						
						//check which sentence is longer
						if(tagSentence.length > referenceSentence.length){
							//candidate file is longer
							totalWords += tagSentence.length - referenceSentence.length;
							// The longer side's surplus tokens count as incorrect and are added to
							// totalWords here. The shared prefix of length boundary is compared
							// below and added afterwards. Example: candidate 6 tokens, reference
							// 4: 2 incorrect, boundary 4, and totalWords grows by 2 + 4 = 6.
							incorrect += tagSentence.length - referenceSentence.length;
							boundary = referenceSentence.length;
							
						} else {
							//reference file is longer
							totalWords += referenceSentence.length - tagSentence.length;
							incorrect += referenceSentence.length - tagSentence.length;
							boundary = tagSentence.length;
						}
						
						for(int i = 0; i < boundary; i++){
							
							if(tagSentence[i].equals(referenceSentence[i])){
								correct++;
							} else {
								if(!TagSet.contains(tagSentence[i]) && !"".equals(tagSentence[i])){
									unknown++;
								} else {
									incorrect++;
								}
							}
						}
						
						totalWords += boundary;
					}
				}
				candidate.close();
				reference.close();
			} catch (IOException ex) {
				Logger.getLogger(JALMERA.class.getName()).log(Level.SEVERE, null, ex);
			}
		} catch (FileNotFoundException ex) {
			Logger.getLogger(JALMERA.class.getName()).log(Level.SEVERE, null, ex);
		}
		
		// Every pair read adds at least one word, since an empty line splits into one token. The
		// result is therefore NaN only when no pair is read, e.g. when a file is missing.
		double accuracy = (100 * (double) correct) / totalWords;
		
		System.out.println("Total Sentence Count: " + totalSentenceCount);
		// sentenceCount is incremented in both branches, so this line prints the same number as
		// the total count.
		System.out.println("Sentence Aligned: " + sentenceCount);
		System.out.println("Number of Correct Tags: " + correct);
		System.out.println("Number of Incorrect Tags: " + incorrect);
		System.out.println("Number of Unknown Tags: " + unknown);
		System.out.println("Total Number of Words: " + totalWords);
		
		return accuracy;
	}
	
	/**
	 * evaluate taggers error rate. Uses getAccuracy to calculate word error rate.
	 * @param candidateFilePath
	 * @param referenceFilePath
	 * @return
	 */
	public static double getWordErrorRate(String candidateFilePath, String referenceFilePath) {
		
		double accuracy = 0.00;
		double wordErrorRate = 0.00;
		
		// Example: an accuracy of 87.5 gives a rate of 12.5, and a NaN accuracy gives NaN.
		accuracy = getAccuracy(candidateFilePath, referenceFilePath);
		wordErrorRate = 100 - accuracy;
		
		return wordErrorRate;
	}
	
	/**
	 * Unknown Word Tagger, Text Implementation. Tags unreferenced words with UNK
	 * @param inputText
	 * @return
	 */
	public static String unkPOST_Text(String inputText){
		// Each whitespace token that is in TagSet passes through, and every other token becomes
		// UNK, each followed by one space. For example, 'NNC #abc PMP' gives 'NNC UNK PMP '. A
		// blank input gives "".
		String taggedWord = "";
		String taggedSentence = "";
		
		try{
			StringTokenizer ST = new StringTokenizer(inputText);
			
			while(ST.hasMoreTokens()){
				String word = ST.nextToken();
				if(!TagSet.contains(word)){
					taggedWord = "UNK";
				} else {
					taggedWord = word;
				}
				taggedSentence = taggedSentence + taggedWord + " ";
			}
		}catch(Throwable t){
			t.printStackTrace();
		}
		
		return taggedSentence;
	}
	
	/**
	 * Unknown Word Tagger, File Implementation. Tags unreferenced words with UNK
	 * @param filePathIn
	 * @param filePathOut
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public static void unkPOST_File(String filePathIn, String filePathOut) throws FileNotFoundException, IOException{
		String taggedSentence = "";
		BufferedReader reader = null;
		
		// An empty path on either side does nothing. Otherwise each input line yields exactly one
		// output line, which keeps line alignment with the reference file for evaluation.
		if(!"".equals(filePathIn) && !"".equals(filePathOut)){
			try{
				File file = new File(filePathIn);
				reader = new BufferedReader(new FileReader(file));
				PrintWriter out = new PrintWriter(filePathOut);
				
				String inputSentence;
				while((inputSentence = reader.readLine()) != null){
					taggedSentence = "";
					taggedSentence = unkPOST_Text(inputSentence);
					out.append(taggedSentence + "\n");
				}
				out.close();
				
			}catch(IOException e){
				e.printStackTrace();
				
			} finally {
				try {
					if(reader != null) reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Rule Based Approach, Text Implementation
	 * @param inputText
	 * @return
	 */
	public static String rbaPOST_Text(String inputText) {
		//RBA Variables
		String taggedSentence = "";
		// Each whitespace token is tested against the patterns in order, and the first match
		// decides. Tokens matching none pass through unchanged; since no pattern matches a bare
		// tag name, tags assigned by earlier stages are kept.
		String taggedWord = "";
		
		try{						
			StringTokenizer ST = new StringTokenizer(inputText);
			
			while(ST.hasMoreTokens()){
				String inputWord = ST.nextToken();
				
				// The patterns read the markers written by featureExtractor_Text: '*' before a
				// plain word, ':F' or ':A' plus an optional 'S' before a capitalised one, and '#'
				// before a root-dictionary hit or symbol. Here a '*' token of digits, commas, dots
				// or percent signs, optionally after a quote and followed by ordinal letters, such
				// as '*2nd' or '*3.5%', is a cardinal.
				if(inputWord.matches("(\\*['\u2019]?[0-9,\\.%]+[stndrh]*)")){
					taggedWord = "CDB";
					
				} else if(inputWord.matches("(\\*[0-9]+(:[0-9]+)+)")){	//10:20:06
					taggedWord = "CDB";
					
				} else if(inputWord.matches("(\\*[0-9]+(/[0-9]+)+)")){	//12/04/06
					taggedWord = "CDB";
					
				} else if(inputWord.matches("(:F\\*p[0-9,\\.]+)")){	//p1.00
					taggedWord = "CDB";
					
				} else if(inputWord.matches("(:A[S]?\\*([a-z0-9_&~]+[\\.]?)+)")){	//cdep
					taggedWord = "NNPA";
					
				} else if(inputWord.matches("(#[A-Z]+:A[-]?)")){	//UN
					taggedWord = "NNPA";
					
				} else if(inputWord.matches("(:F\\*([a-z_]+\\.)+)")){	//u.s.a.
					taggedWord = "NNPA";
					
				} else if(inputWord.matches("(:A[S]?\\*(bb|g|kgg|jr|sr|mr|ms|mrs|dr|dra|prof)[\\.]?)")){	//bb.
					taggedWord = "NNPA";
					
				} else if(inputWord.matches("(\\*(et_al|hal|ex|eg|ie|atbp|no)[\\.]?)")){	//et al.
					taggedWord = "NNCA";
					
				} else if(inputWord.matches("(\\*[a-z][\\.])")){	//p.
					taggedWord = "NNCA";
					
				} else if(inputWord.matches("(:F\\*[a-z_'\u2019\\xC0-\\xFF]+)")){	//John
					taggedWord = "NNP";
					
				} else if(inputWord.matches("(#[a-z_'\u2019\\xC0-\\xFF]+:F[-]?)")){	//JOHN
					taggedWord = "NNP";
					
				} else if(inputWord.matches("(\\*[a-z_'\u2019\\xC0-\\xFF]+)") && (inputWord.endsWith("ng") || inputWord.endsWith("g"))){
					taggedWord = "NNC_CCP";	//Noun (Common) + Conjunction 
					
				} else if(inputWord.matches("(\\*[a-z_'\u2019\\xC0-\\xFF]+)")){	//sa
					taggedWord = "NNC";
					
				} else if(inputWord.matches("\\*\\.|#[\\.]")){	//.
					taggedWord = "PMP";
					
				} else if(inputWord.matches("\\*\\!|#[\\!]")){	//!
					taggedWord = "PME";
					
				} else if(inputWord.matches("\\*\\?|#[\\?]")){	//?
					taggedWord = "PMQ";
					
				} else if(inputWord.matches("\\*,|#[,]")){	//,
					taggedWord = "PMC";
					
				} else if(inputWord.matches("\\*;|#[;]")){	//;
					taggedWord = "PMSC";
					
				} else if(inputWord.matches("\\*[@\\/\\+\\*\\\\\\(\\)\"'~&%$=:^{}<>]|#[@\\/\\+\\*\\\\\\(\\)\"'\\`~&%$=:^{}<>]+")){
					taggedWord = "PMS";
										
				} else {
					// '#pa-' is the root hit 'pa' followed by the hyphen marker. Every other
					// unmatched token is kept as it is.
					if(inputWord.matches("(#pa-)")){
						taggedWord = "JJD";
					}
					else {
						taggedWord = inputWord;
					}
				}
				
				// A space follows each tag, and the trailing one is trimmed at return.
				taggedSentence = taggedSentence.concat(taggedWord + " ");
			}
		} catch(Throwable t){
			t.printStackTrace();
		}
				
		return taggedSentence.trim();
	}
	
	/**
	 * Rule Based Approach, File Implementation
	 * @param filePathIn
	 * @param filePathOut
	 */
	public static void rbaPOST_File(String filePathIn, String filePathOut) {
		//RBA Variables
		String taggedSentence = "";
		BufferedReader reader = null;
		
		// Applies rbaPOST_Text line by line, one output line per input line. An empty path does
		// nothing.
		if(!"".equals(filePathIn) && !"".equals(filePathOut)){
			try{
				File file = new File(filePathIn);
				reader = new BufferedReader(new FileReader(file));
				PrintWriter out = new PrintWriter(filePathOut);
				
				String inputSentence;
				while((inputSentence = reader.readLine()) != null){
					taggedSentence = "";
					taggedSentence = rbaPOST_Text(inputSentence);
					out.append(taggedSentence + "\n");
				}
				out.close();
				
			}catch(IOException e){
				e.printStackTrace();
				
			} finally {
				try {
					if(reader != null) reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Dictionary Substitution Approach, Text Implementation
	 * @param inputText		The Original Text or the Original Words
	 * @param featureText 	the processed words of the SMT tagger
	 * @return
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public static String dsaPOST_Text(String inputText, String featureText) throws FileNotFoundException, IOException {
			
		//variables for output file and tagged sentence
		String taggedWord = "";
		// featureText chooses between two modes. With features, words and feature tokens are
		// walked in parallel, and a word is looked up only when its feature is not already a tag;
		// without them, each word itself is looked up. A hit emits the tag stored after the word
		// in the dictionary, a miss keeps the feature or the word, and every output token ends
		// with a space.
		String taggedSentence = "";
		String dictionaryEntry = "";
		
		// match is reset for each word and also stops the dictionary scan at the first hit.
		// terminate is reset for each dictionary line.
		boolean match = false;
		boolean terminate = false;
		
		BufferedReader reader = null;
		
		try{
			//check for availability of feature text
			if(!"".equals(featureText)){
				
			// Tokens are paired by position and the loop ends with the shorter sequence, so
			// surplus words or features are dropped.
			StringTokenizer STw = new StringTokenizer(inputText);
			
			//feature text
			StringTokenizer STf = new StringTokenizer(featureText);
			
			//looping for words
			while(STw.hasMoreTokens() && STf.hasMoreTokens()){//check words if it has more characters
				
				String word = STw.nextToken();
				
				String feature = STf.nextToken();
				
				// The dictionary is reopened and scanned from the top for every word, so lookup
				// cost grows with dictionary size times sentence length.
				File file = new File(wordTagDictionary);
				reader = new BufferedReader(new FileReader(file));
				
				// The scan ends at the first line whose first token equals the word, ignoring
				// case. Later lines for the same word are never reached.
				while(((dictionaryEntry = reader.readLine()) != null) && match != true){
					
					StringTokenizer STd = new StringTokenizer(dictionaryEntry);
					//dictionary
					
					//looping for words of dictionary
					while(STd.hasMoreTokens() && match != true && terminate != true){//check words if it has more characters
						// Only the first token of a line is compared. Every outcome other than a
						// match sets terminate, which ends this line after that token.
						String dWord = STd.nextToken();
						
						// When the feature is already a TagSet tag, every line terminates at once,
						// and the feature is kept after the whole file has been read.
						if(TagSet.contains(feature) != true){
							
							if(word.equalsIgnoreCase(dWord) && TagSet.contains(word) != true){
								// The tag is the token right after the word, e.g. the line 'abc
								// NNC' gives 'NNC '. A line holding only the word makes nextToken
								// throw, and the Throwable catch below returns the sentence built
								// so far.
								taggedWord = STd.nextToken() + " ";
								match = true;
							}
							
							else {
								terminate = true;
							}
						}
						
						else {
							terminate = true;
						}
												
						// After a match the loops end, so the tag is appended exactly once.
						if(match){
							taggedSentence = taggedSentence + taggedWord;
						}						
					}
					terminate = false;
				}
				reader.close();
				
				// On a miss the feature token itself is kept for the later stages.
				if(!match){
					taggedSentence = taggedSentence + feature + " ";
				}
				
				//reset for next word
				taggedWord = "";
				match = false;
			}
			
			} else {
				
				// Word-only mode runs the same scan, but the TagSet check applies to the word, so
				// a word that is itself a tag name is kept unchanged.
				StringTokenizer STw = new StringTokenizer(inputText);
				
				//looping for words
				while(STw.hasMoreTokens()){//check words if it has more characters
					
					String word = STw.nextToken();
					
					File file = new File(wordTagDictionary);
					reader = new BufferedReader(new FileReader(file));
					
					while(((dictionaryEntry = reader.readLine()) != null) && match != true){
						
						StringTokenizer STd = new StringTokenizer(dictionaryEntry);
						//dictionary
						
						//looping for words of dictionary
						while(STd.hasMoreTokens() && match != true && terminate != true){//check words if it has more characters
							
							String dWord = STd.nextToken();
														
							if(TagSet.contains(word) != true){
								
								if(word.equalsIgnoreCase(dWord) && TagSet.contains(word) != true){
									taggedWord = STd.nextToken() + " ";
									match = true;
								}
								
								else {
									terminate = true;
								}
							}
							
							else {
								terminate = true;
							}
													
							if(match){
								taggedSentence = taggedSentence + taggedWord;
							}						
						}
						terminate = false;
					}
					reader.close();
					
					if(!match){
						// A word with no dictionary entry is kept as the word.
						taggedSentence = taggedSentence + word + " ";
					}
					
					//reset for next word
					taggedWord = "";
					match = false;
					
				}
			}
		} catch(Throwable t){
			t.printStackTrace();
		}
		
		// Every emitted token is followed by a space, including the last.
		return taggedSentence;
	}
	
	/**
	 * Dictionary Substitution Approach, File Implementation
	 * @param filePathWords
	 * @param filePathFeatures
	 * @param filePathOut
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public static void dsaPOST_File(String filePathWords, String filePathFeatures, String filePathOut) throws FileNotFoundException, IOException {
		//variables for output file and tagged sentence
		String taggedSentence = "";
		BufferedReader reader = null;
		BufferedReader reader2 = null;
		
		// Without a feature file, each word line is looked up on its own through the word-only
		// mode, and the method returns before the paired branch.
		if("".equals(filePathFeatures)){
			if(!"".equals(filePathWords) && !"".equals(filePathOut)){
				
				try{
					File file = new File(filePathWords);
					reader = new BufferedReader(new FileReader(file));
					PrintWriter out = new PrintWriter(filePathOut);
					
					String inputSentence;
					while((inputSentence = reader.readLine()) != null){
						taggedSentence = "";
						taggedSentence = dsaPOST_Text(inputSentence, "");
						out.append(taggedSentence + "\n");
					}
					out.close();
					
				}catch(IOException e){
					e.printStackTrace();
					
				} finally {
					try {
						if(reader != null) reader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			
			return;
		}
		
		// The word and feature files are read in lockstep, and reading ends with the shorter.
		// Because of &&, the feature reader is not advanced after the word file ends.
		if(!"".equals(filePathFeatures) && !"".equals(filePathWords) && !"".equals(filePathOut)){
			try{
				File file = new File(filePathWords);
				reader = new BufferedReader(new FileReader(file));
				
				File file2 = new File(filePathFeatures);
				reader2 = new BufferedReader(new FileReader(file2));
				
				PrintWriter out = new PrintWriter(filePathOut);
				
				String inputSentenceWords;
				String inputSentenceFeatures;
				while((inputSentenceWords = reader.readLine()) != null && (inputSentenceFeatures = reader2.readLine()) != null){
					taggedSentence = "";
					// Tokens are paired by position within the line; surplus tokens on either side
					// are dropped.
					StringTokenizer STw = new StringTokenizer(inputSentenceWords);
					StringTokenizer STf = new StringTokenizer(inputSentenceFeatures);
					
					String word = null;
					String features = null;
					
					while(STw.hasMoreTokens() && STf.hasMoreTokens()){
						String dictionaryResult = "";
						
						features = STf.nextToken();
						word = STw.nextToken();
						
						// A feature that is already a TagSet tag is kept without a lookup.
						if(TagSet.contains(features) != true){
							// A single word with its feature uses the paired mode for one token.
							// The result is the dictionary tag plus a space on a hit, or the
							// feature plus a space on a miss.
							dictionaryResult = dsaPOST_Text(word, features);
							
							//keep the feature if the dictionary result is not a tag
							if(!TagSet.contains(dictionaryResult.trim()) && !dictionaryResult.trim().matches("((NNC|NNP|NNPA|NNCA|PRS|PRP|PRSP|PRO|PRQ|PRQP|PRL|PRC|PRF|PRI|DTC|DTCP|DTP|DTPP|LM|CCT|CCR|CCB|CCA|CCP|CCU|VBW|VBS|VBH|VBN|VBTS|VBTR|VBTF|VBTP|VBAF|VBOF|VBOB|VBOL|VBOI|VBRF|JJD|JJC|JJCC|JJCS|JJCN|JJN|RBD|RBN|RBK|RBP|RBB|RBR|RBQ|RBT|RBF|RBW|RBM|RBL|RBI|RBJ|RBS|CDB|TS|FW|PMP|PME|PMQ|PMC|PMSC|PMS)(_(NNC|NNP|NNPA|NNCA|PRS|PRP|PRSP|PRO|PRQ|PRQP|PRL|PRC|PRF|PRI|DTC|DTCP|DTP|DTPP|LM|CCT|CCR|CCB|CCA|CCP|CCU|VBW|VBS|VBH|VBN|VBTS|VBTR|VBTF|VBTP|VBAF|VBOF|VBOB|VBOL|VBOI|VBRF|JJD|JJC|JJCC|JJCS|JJCN|JJN|RBD|RBN|RBK|RBP|RBB|RBR|RBQ|RBT|RBF|RBW|RBM|RBL|RBI|RBJ|RBS|CDB|TS|FW|PMP|PME|PMQ|PMC|PMSC|PMS))+)")){
								taggedSentence = taggedSentence + features + " ";
							} else {
								// dictionaryResult already ends with a space.
								taggedSentence = taggedSentence + dictionaryResult;
							}
							
						} else {
							taggedSentence = taggedSentence + features + " ";
						}
					}
					// One output line per input pair keeps line alignment with the reference.
					out.append(taggedSentence + "\n");
				}
				out.close();
				
			} catch(IOException e){
				e.printStackTrace();
				
			} finally {
				try {
					if(reader != null) reader.close();
					if(reader2 != null) reader2.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * SMT Post Tagger, Text Implementation
	 * @param inputText
	 * @return
	 */
	public static String smtPOST_Text(String inputText) {
		//General Purpose Variables
		String taggedSentence = "";
		
		// Decodes one line. It writes the line to temp under smtPOSTDirectory and runs the decoder
		// there, with standard input from temp and standard output to SMTPOSTOut. It returns the
		// first line of that file, or "" if the file is empty or an IOException occurs.
		try{
			
			PrintWriter out = new PrintWriter(smtPOSTDirectory + "temp");
			// Error prevention is applied here, so callers that already ran it apply it twice.
			inputText = smtErrorPrevention_Text(inputText);
			inputText = inputText.trim();		//removes extra spaces at end of sentence
			out.append(inputText + "\n");
			out.close();
			
			//console commands to run SMT Post Tagger
			String line1 = "cmd /c start /wait cmd.exe /C \"cd " + smtPOSTDirectory + " && C:\\cygwin\\mosesdecoder-master\\bin\\moses -f " + configurationFile + " < temp > SMTPOSTOut -dl 0\"";
			
			// The redirections use names relative to smtPOSTDirectory because of the cd, which is
			// why temp is written there. The output overwrites outFilePath, the file hPOST_File
			// also uses. Reading the output to its end blocks until the /wait window closes, so
			// SMTPOSTOut is complete before it is read.
			Process child = Runtime.getRuntime().exec(line1);
			InputStream in = child.getInputStream();
			int ch;
			while ((ch = in.read()) != -1) {
				System.out.print((char) ch);
			}
			
			// Only the first line is read, since the input was a single line.
			BufferedReader reader = new BufferedReader(new FileReader(smtPOSTDirectory + "SMTPOSTOut"));
			String line;
			
			if((line = reader.readLine()) != null){
				taggedSentence = line;
			}
			reader.close();
			
			
		}catch(IOException e){
			e.printStackTrace();
		}
		
		return taggedSentence;
	}
	
	/**
	 * SMT Post Tagger, File Implementation
	 * @param filePathIn
	 * @param filePathOut
	 */
	public static void smtPOST_File(String filePathIn, String filePathOut){
		//General Purpose Variables			
		if(!"".equals(filePathIn)){
			
			// Decodes a whole file with the same command as smtPOST_Text, but with the given input
			// and output paths; relative paths resolve against smtPOSTDirectory because of the cd.
			// No error prevention is applied here, since hPOST_File runs smtErrorPrevention_File
			// first. An empty input path does nothing.
			try{
					
				//console commands to run SMT Post Tagger
				String line1 = "cmd /c start /wait cmd.exe /C \"cd " + smtPOSTDirectory + " && C:\\cygwin\\mosesdecoder-master\\bin\\moses -f " + configurationFile + " < " + filePathIn + " > " + filePathOut + " -dl 0\"";
				
				Process child = Runtime.getRuntime().exec(line1);
				InputStream in = child.getInputStream();
				int ch;
				while ((ch = in.read()) != -1) {
					System.out.print((char) ch);
				}
				
			}catch(IOException e){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Feature Extractor PreProcessing, Text Implementation
	 * @param inputText
	 * @return
	 */
	public static String featureExtractor_Text(String inputText) {		
		
		//Variables
		ArrayList<String> compoundWords = new ArrayList<>();		//Compound Words
		
		// Holds the result of the latest affixRulesSearch; every stripper overwrites it.
		ArrayList<String> affixRules = new ArrayList<>();	
		//Temporary list
		
		ArrayList<String> predefinedWords = new ArrayList<>();
		
		int index = 0;
		// Counts every feature added for the current token and picks the output form at the end. A
		// count of 0 gives '*word', 1 with only a capital marker gives e.g. ':F*word', and
		// anything else gives the concatenated feature string.
		int wordFeatureCount = 0;
		
		// Cleared after the first token of any kind, so a leading symbol token uses up the
		// sentence-first marker.
		boolean firstWord = true;	//variable to determine if first word of string
		// Set when the token was split at a hyphen; the prefix duplication check needs it.
		boolean hyphen = false;
		
		int ascii = 0;
		
		String sTemp = "";
		String affix = "";
		String fUppercase = "";
		String fPrefix = "";
		String fSuffix = "";
		String fInfix = "";
		String fDuplicate = "";
		String fHyphen = "";
		
		// Vowel tests look up a character's decimal code as a substring of this list. For the
		// letters a to z this finds exactly a, e, i, o and u.
		String vowels = "97,101,105,111,117";
		//a(97), e(101), i(105), o(111), u(117) => unicode value of lower case (97 starts small letter a, z is 122)
		
		String fPredefinedWords = "";
		String featureSentence = "";
		
		try{
			// Each input token yields exactly one feature token with no spaces inside, so the
			// feature line has as many tokens as the tokenized line.
			StringTokenizer ST = new StringTokenizer(inputText);
			
			while(ST.hasMoreTokens()){						
				String inputWord = ST.nextToken();
					
				// This only prints such tokens; it does not change the features.
				if(inputWord.length() > 1 && (inputWord.charAt(0) == '(' || inputWord.charAt(0) == '+')){
					System.out.println(inputWord);
				}
				
				// A single symbol character becomes '#' plus itself, e.g. ',' gives '#,'. With a
				// count of 1 and no capital marker, the concatenated form is chosen.
				if(inputWord.matches("[^\\w\\s]")){
					fPredefinedWords = "#" + inputWord;
					wordFeatureCount++;
				} else {
					// Runs of two or more hyphens collapse to '#-'; a single '-' is already taken
					// by the symbol rule above.
					if(inputWord.equals("-") || inputWord.matches("(-(-)+)")){
						fPredefinedWords = "#-";
						wordFeatureCount++;
					} else {
						// Runs of asterisks are collapsed the same way, to '#*'.
						if(inputWord.equals("*") || inputWord.matches("(\\*(\\*)+)")){
							fPredefinedWords = "#*";
							wordFeatureCount++;
						} else {
							// A first character from A to Z or in the range U+00C0 to U+00DF marks
							// capitalisation. The marker is ':A' when the token has at least two
							// characters and ends in A to Z, otherwise ':F'. Example: 'UN' gives
							// ':A', while 'John' and 'J' give ':F'.
							if((inputWord.charAt(0) >= 'A' && inputWord.charAt(0) <= 'Z') || (inputWord.charAt(0) >= 'À' && inputWord.charAt(0) <= 'ß')){
								if((inputWord.charAt(inputWord.length() - 1) >= 'A' && inputWord.charAt(inputWord.length() - 1) <= 'Z') && inputWord.length() >= 2){
									fUppercase = ":A";
								} else {
									fUppercase = ":F";
								}
								
								// The first token of the line also gets 'S', e.g. ':FS'.
								if(firstWord){
									fUppercase = fUppercase + "S";
								}
								
								wordFeatureCount++;
								
								// Lowercased for the affix rules, which compare case-sensitively;
								// the root lookup ignores case anyway.
								inputWord = inputWord.toLowerCase();
							}
							
							// Only the first hyphen splits: 'a-b-c' gives the parts 'a' and 'b-c'.
							index = inputWord.indexOf("-");
							if(index != -1){
								fHyphen = "-";
								compoundWords.add(inputWord.substring(0, index));
								compoundWords.add(inputWord.substring(index + 1, inputWord.length()));
								hyphen = true;				
								wordFeatureCount++;
							}
							else{
								compoundWords.add(inputWord);
							}
							
							// Each part runs through the same chain of strippers. Whenever a step
							// finds a root-dictionary hit it empties inputWord, and the empty
							// check then skips the remaining steps for that part.
							for (int x = 0; x < compoundWords.size(); x++){						
								//search root dictionary for word
								inputWord = compoundWords.get(x);
								
								// rootTagDictionarySearch returns '#' plus the entry, or "".
								sTemp = rootTagDictionarySearch(inputWord);
								if(sTemp.length() > 0){
									fPredefinedWords = fPredefinedWords + sTemp;
									inputWord = "";
									wordFeatureCount++;
								}
								
								//Infix Stripper
								if(!inputWord.equals("")){
									// Infix rules have the form '-xy-'. An infix is removed only
									// when it follows the first letter of a consonant-initial
									// word, and at most one per pass. Example: rule '-ab-' on
									// 'tabcd' leaves 'tcd' and records '@ab'.
									affixRules = affixRulesSearch("-(.*)-");
									
									boolean inFound = false;
									for(int k = 0; k < affixRules.size() && inFound == false; k++){
										sTemp = affixRules.get(k);
										affix = sTemp.substring(1, sTemp.length() - 1);
										
										if(inputWord.startsWith(affix, 1)){
											ascii = inputWord.charAt(0);
											if(vowels.indexOf(ascii+"") == -1){								//checks if initial letter of word is consonant
												fInfix = fInfix + "@" + affix;
												inFound = true;
												inputWord = inputWord.charAt(0) + inputWord.substring(affix.length() + 1, inputWord.length());
												
												wordFeatureCount++;
												
												sTemp = rootTagDictionarySearch(inputWord);
												if(sTemp.length() > 0){
													fPredefinedWords = fPredefinedWords + sTemp;
													inputWord = "";
													wordFeatureCount++;
												}
												
											}
										}
									}
								}
								
								//Prefix Stripper
								if(!inputWord.equals("")){
									// Prefix stripping repeats while the rule just applied ends in
									// the '>' marker and no root entry has been found.
									boolean endPrefix = false;
				
									while(endPrefix == false){
										endPrefix = true;
										
										// Rules are fetched by the word's first letter and a
										// trailing '-'. A leading '*' is escaped in
										// affixRulesSearch; other regex characters change the
										// pattern.
										affixRules = affixRulesSearch(inputWord.charAt(0) + "(.*)-");
										
										boolean nextPrefix = false;
										for(int k = 0; k < affixRules.size() && nextPrefix == false; k++){
											sTemp = affixRules.get(k);
											// A prefix rule is the affix, one marker character and
											// '-', so dropping the last two characters leaves the
											// affix. The marker is read below as cont.
											affix = sTemp.substring(0, sTemp.length() - 2);
											
											if(inputWord.startsWith(affix)){
												// An affix ending in 'g' or 'y' and followed by a
												// vowel sets nextPrefix without stripping. That ends
												// the rule loop, so no further prefix rule is tried
												// for this word.
												if((affix.charAt(affix.length() - 1) == 'g' || affix.charAt(affix.length() - 1) == 'y') && inputWord.length() > affix.length()){
													ascii = inputWord.charAt(affix.length());
													if(vowels.indexOf(ascii+"") != -1){
														nextPrefix = true;
													}
												}
												
												//check preceding characters after affix
												if(nextPrefix == false){
													// The remainder after the affix must be at least 3
													// characters for a vowel-initial word and 4 for a
													// consonant-initial one. It must also contain a
													// consonant or a vowel respectively. Example: an
													// 8-letter consonant-initial word with a 3-letter
													// prefix leaves 5 characters, accepted if one of
													// them is a vowel.
													ascii = inputWord.charAt(0);
													int remainChar = 0;
													boolean vowelSearch = true;
													
													if(vowels.indexOf(ascii+"") != -1){		//checks if initial letter is vowel
														remainChar = 3;
														vowelSearch = false;
													}																
													else{
														remainChar = 4;
													}
													
													if(remainChar <= inputWord.length() - affix.length()){									
														// indexOf(affix) is 0 here, as the word starts with
														// the affix.
														String remainder = inputWord.substring(inputWord.indexOf(affix) + affix.length(), inputWord.length());
														boolean isAccepted = false;
														
														for(int l = 0;  l < remainder.length() && isAccepted == false; l++){
															ascii = remainder.charAt(l);
															
															if(vowelSearch == true && vowels.indexOf(ascii+"") != -1){
																isAccepted = true;
															}
															else if(vowelSearch == false && vowels.indexOf(ascii+"") == -1){
																isAccepted = true;
															}
														}
														
														if(isAccepted == true){
															
															// Prefixes accumulate in stripping order, each after
															// '~'.
															fPrefix = fPrefix + "~" + affix;
															
															inputWord = inputWord.substring(inputWord.indexOf(affix) + affix.length(), inputWord.length());
															
															wordFeatureCount++;
															
															nextPrefix = true;
															
															//check for exceptions to the rule
															//check for "~?"
															char cont = sTemp.charAt(sTemp.length() - 2);
															// cLastAffix is the affix's last letter and
															// cFirstWord the first letter of the remainder,
															// which the length check keeps at least 3 characters
															// long.
															char cLastAffix = sTemp.charAt(sTemp.length() - 3);
															char cFirstWord = inputWord.charAt(0);
															
															ascii = cFirstWord;
															
															// Example: rule 'xam?-' on 'xamosol' strips 'xam'.
															// Since 'osol' starts with a vowel and the affix
															// ends in 'm', the stem becomes 'posol'.
															if(cont == '?' && vowels.indexOf(ascii+"") != -1){								//checks if "~?" is part of affix and if first char of word is a vowel
																if(cLastAffix == 'm'){	//change the last affix of the stem to 'p' if it ends in "m-".
																	inputWord = "p" + inputWord;
																} else if(cLastAffix == 'n') {  //change the last affix of the stem to 't' if it ends in "n-"
																	inputWord = "t" + inputWord;
																} else {
																	inputWord = "k" + inputWord;  //add the letter 'k' before the stem if stem does not require change of the affix to 'p' or 't' (p,t,k--deals with assimilation).
																}
															}
															
															//check for "d" rule (replace r with d if after an affix on the left and the last letter of said affix is a vowel and the next letter is also a vowel)
															if(cFirstWord == 'r' && vowels.indexOf((int) cLastAffix+"") != -1 && vowels.indexOf((int) inputWord.charAt(1)+"") != -1){
																inputWord = "d" + inputWord.substring(1, inputWord.length()); 
															}
															
															sTemp = rootTagDictionarySearch(inputWord);
															if(sTemp.length() > 0){
																fPredefinedWords = fPredefinedWords + sTemp;
																inputWord = "";
																wordFeatureCount++;
															}
															
															//check if there is ">" continuation
															if(cont == '>' && inputWord.length() > 0){
																endPrefix = false;				//if string continues, search for another affix
															}
														}													
													}
												}						
											}
										}
									}
								}	//end of Prefix Stripper
								
								//Infix Stripper
								if(!inputWord.equals("")){
									// The infix check runs again here because stripping a prefix
									// can expose an infix after the new first letter.
									affixRules = affixRulesSearch("-(.*)-");
									
									boolean inFound = false;
									for(int k = 0; k < affixRules.size() && inFound == false; k++){
										sTemp = affixRules.get(k);
										affix = sTemp.substring(1, sTemp.length() - 1);
										
										if(inputWord.startsWith(affix, 1)){
											ascii = inputWord.charAt(0);
											if(vowels.indexOf(ascii+"") == -1){								//checks if initial letter of word is consonant
												fInfix = fInfix + "@" + affix;
												inFound = true;
												inputWord = inputWord.charAt(0) + inputWord.substring(affix.length() + 1, inputWord.length());
												
												wordFeatureCount++;
												
												sTemp = rootTagDictionarySearch(inputWord);
												if(sTemp.length() > 0){
													fPredefinedWords = fPredefinedWords + sTemp;
													inputWord = "";
													wordFeatureCount++;
												}
												
											}
										}
									}
								}									
								
								//Prefix Duplication Stripper - for SMT Use only.
								if(!inputWord.equals("")){
									//get previous element for comparison
									if(hyphen == true && x == 1){
										String p1 = compoundWords.get(0);
										if(p1.length() > 0 && inputWord.length() >= p1.length()){
											if(inputWord.startsWith(p1)){
												fDuplicate = fDuplicate + "$" + p1;
												
												//remove repetition in first part
												
												p1 = "";
												
												inputWord = inputWord.substring(compoundWords.get(0).length(), inputWord.length());
												
												ArrayList<String> temporary = new ArrayList<>();
												temporary.add(p1);
												temporary.add(inputWord);
												compoundWords = temporary;
												
												wordFeatureCount++;
											}
										}
									}
								}
								
								//Suffix Duplication Stripper - for SMT Use only.
								if(!inputWord.equals("")){
									
									// Strips leading repetition. A vowel-initial word with a
									// doubled first letter loses one, e.g. 'aabc' gives '$a' and
									// 'abc'. A consonant-initial word of 4 or more characters
									// whose first consonant-vowel pair repeats loses one copy,
									// e.g. 'babaxy' gives '$ba' and 'baxy'.
									ascii = inputWord.charAt(0);
									
									if(vowels.indexOf(ascii+"") != -1 && inputWord.length() >= 2){
										//CVC
										
										if(inputWord.charAt(0) == inputWord.charAt(1)){
											fDuplicate = fDuplicate + "$" + inputWord.charAt(0);
											
											inputWord = inputWord.substring(1, inputWord.length());
											
											wordFeatureCount++;
											
											sTemp = rootTagDictionarySearch(inputWord);
											if(sTemp.length() > 0){
												fPredefinedWords = fPredefinedWords + sTemp;
												inputWord = "";
												wordFeatureCount++;
											}
										}
									} else {
										if(inputWord.length() >= 4){
											ascii = inputWord.charAt(1);
											
											if(vowels.indexOf(ascii+"") != -1 && inputWord.charAt(0) == inputWord.charAt(2) && inputWord.charAt(1) == inputWord.charAt(3)){
												fDuplicate = fDuplicate + "$" + inputWord.charAt(0) + inputWord.charAt(1);
												
												inputWord = inputWord.substring(2, inputWord.length());											
												wordFeatureCount++;
												
												//search root dictionary for word
												sTemp = rootTagDictionarySearch(inputWord);
												if(sTemp.length() > 0){
													fPredefinedWords = fPredefinedWords + sTemp;
													inputWord = "";
													wordFeatureCount++;
												}
											}
										}
									}									
								}
								
								//Suffix Stripper
								if(!inputWord.equals("")){
									boolean endSuffix = false;
				
									while(endSuffix == false){
										endSuffix = true;
										
										// Suffix rules are written reversed after the leading '-',
										// so they are fetched by the word's last letter.
										affixRules = affixRulesSearch("-" + inputWord.charAt(inputWord.length() - 1) + "(.*)");
										
										boolean nextSuffix = false;
										for(int k = 0; k < affixRules.size() && nextSuffix == false; k++){
											String reverse = "";
											String replace = "";
											sTemp = affixRules.get(k);
											
											//if position charAt(sTemp.length - 1) is '-', ignore suffix rule, means the suffix rule is for changing the last letter to another letter.
											if(sTemp.charAt(sTemp.length() - 1) != '-'){										
												// Drops the leading '-' and the trailing marker,
												// then reads the rest backwards. Characters after a
												// digit, reversed, become the replacement; those
												// before it, reversed, become the suffix. Example:
												// rule '-na1e?' gives suffix 'an' and replacement
												// 'e', and rule '-na>' gives suffix 'an' with no
												// replacement.
												affix = sTemp.substring(1, sTemp.length() - 1);
												
												//reverse string and store it to another variable
												for (int l = affix.length() - 1; l >= 0; l--) {
													char tChar = affix.charAt(l);
					
													if (tChar >= '0' && tChar <= '9') {
														replace = reverse;
														reverse = "";
													} else {
														reverse = reverse + tChar;
													}
												}
												
												affix = reverse;
												
												if(inputWord.endsWith(affix) && nextSuffix == false){
													//check preceding characters before affix
													ascii = inputWord.charAt(0);
													// Uses the same length and vowel conditions as for
													// prefixes, judged by the word's first letter. The
													// length is measured without the replacement, and
													// the vowel test runs over the stem plus the
													// replacement.
													int remainChar = 0;
													boolean vowelSearch = true;
													
													if(vowels.indexOf(ascii+"") != -1){
														remainChar = 3;
														vowelSearch = false;
													}																
													else{
														remainChar = 4;
													}
													
													if(remainChar <= inputWord.length() - affix.length()){									
														// lastIndexOf finds the final occurrence, which is
														// the suffix the word ends with.
														String stem = inputWord.substring(0, inputWord.lastIndexOf(affix)) + replace;
														boolean isAccepted = false;
	
													
														for(int l = 0;  l < stem.length() && isAccepted == false; l++){
															ascii = stem.charAt(l);
															if(vowelSearch == true && vowels.indexOf(ascii+"") != -1){
																isAccepted = true;
															}
															else if(vowelSearch == false && vowels.indexOf(ascii+"") == -1){
																isAccepted = true;
															}
														}
														
														if(isAccepted == true){
															
															// Suffixes are prepended, so they read in word
															// order: stripping 'an' and then 'ab' gives
															// '+ab+an'.
															fSuffix = "+" + affix + fSuffix;
															
															inputWord = inputWord.substring(0, inputWord.lastIndexOf(affix)) + replace;
															
															wordFeatureCount++;
															
															nextSuffix = true;
															//check for exceptions to the rule
															//check for "> u"
															char cont = sTemp.charAt(sTemp.length() - 1);
															char cLastWord = inputWord.charAt(inputWord.length() - 1);
															ascii = cLastWord;
															
															if(vowels.indexOf(ascii+"") == -1 && inputWord.charAt(inputWord.length() - 2) == 'u'){
																//rebuild the stem ending as "u" followed by its last consonant
																inputWord = inputWord.substring(0, inputWord.length() - 2) + "u" + cLastWord;
															}
															
															sTemp = rootTagDictionarySearch(inputWord);
															if(sTemp.length() > 0){
																fPredefinedWords = fPredefinedWords + sTemp;
																inputWord = "";
																wordFeatureCount++;
															}
															
															//check if there is ">" continuation
															if(cont == '>' && inputWord.length() > 0){
																endSuffix = false;				//if string continues, search for another affix
															}
														}
													}
												}
											}				
										}
									}
								}	//end of Suffix Stripper
								
								//Compound Word Stripper							
								if(inputWord.length() > 2){
									String leftPart = "";
									String rightPart = "";
									
									boolean found = false; 
									for(int k = 2; k < inputWord.length() && found == false; k++){
										leftPart = inputWord.substring(0, k);
										
										predefinedWords.clear();
										predefinedWords.add(rootTagDictionarySearch(leftPart));
										
										// add always leaves one element, so the empty-string test
										// is what decides.
										if(predefinedWords.size() > 0){
											if(!"".equals(predefinedWords.get(0))){
												rightPart = inputWord.substring(k, inputWord.length());
												
												predefinedWords.clear();
												predefinedWords.add(rootTagDictionarySearch(rightPart));
												
												if(predefinedWords.size() > 0){
													if(!"".equals(predefinedWords.get(0))){
														
														fPredefinedWords = fPredefinedWords + "#" + leftPart + "#" + rightPart;				
														
														inputWord = "";
														
														wordFeatureCount++;
														wordFeatureCount++;
														
														found = true;
													}
												}
											}
										}
									}						
								}
								
								// Stores the part's remaining text at its index; for x == 1 the
								// duplication check reads index 0 through this.
								compoundWords.remove(x);
								compoundWords.add(x, inputWord);
								
							}
						}
					}							
				}
				
				// Example forms: '*abc' with no feature, and ':FS*john' for a sentence-first
				// capitalised word with no other feature. Otherwise the features appear in the
				// order root hits, capital, prefixes, suffixes, infixes, duplications, hyphen.
				// That last form omits the stripped stem itself, e.g. '~ab' alone for a word where
				// only a prefix was found.
				if(wordFeatureCount == 0){
					sTemp = "*" + inputWord.toLowerCase();
				} else if(wordFeatureCount == 1 && fUppercase.length() > 0){
					sTemp = fUppercase + "*" + inputWord.toLowerCase();
				} else {
					sTemp = fPredefinedWords + fUppercase + fPrefix + fSuffix + fInfix + fDuplicate + fHyphen;
				}
					
				// One space follows each feature token, and the trailing one is trimmed at return.
				featureSentence = featureSentence.concat(sTemp + " ");
				
				//reset all variables to null or 0;		
				firstWord = false;
				hyphen = false;
				
				wordFeatureCount = 0;
				ascii = 0;
				
				index = 0;
				
				fPredefinedWords = "";
				fUppercase = "";
				fPrefix = "";
				fSuffix = "";
				fInfix = "";
				fDuplicate = "";
				fHyphen = "";
				
				sTemp = "";
				affix = "";
				
				compoundWords.clear();
				affixRules.clear();
				predefinedWords.clear();
				
			}
		} catch(Throwable t){
			t.printStackTrace();
		}
		
		return featureSentence.trim();
		
	}
	
	/**
	 * Feature Extractor PreProcessing, File Implementation
	 * @param filePathIn
	 * @param filePathOut
	 */
	public static void featureExtractor_File(String filePathIn, String filePathOut){	
		int sentenceCount = 1;
		String featureSentence = "";
		
		BufferedReader reader = null;
		
		// Applies featureExtractor_Text line by line, one output line per input line. An empty
		// path does nothing.
		if(!"".equals(filePathIn) && !"".equals(filePathOut)){
			try{
				File file = new File(filePathIn);
				reader = new BufferedReader(new FileReader(file));
				PrintWriter out = new PrintWriter(filePathOut);
				
				String wordSentence;
				while((wordSentence = reader.readLine()) != null){
					featureSentence = "";
					featureSentence = featureExtractor_Text(wordSentence);
					out.append(featureSentence + "\n");
					sentenceCount++;
				}
				out.close();
				
			}catch(IOException e){
				e.printStackTrace();
				
			} finally {
				try {
					if(reader != null) reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	
	/**
	 * method to search the root dictionary.
	 * @param inputWord
	 * @return
	 */
	public static String rootTagDictionarySearch(String inputWord){
		// Compares every whitespace token of every line, in any column, case-insensitively. It
		// returns '#' plus the dictionary's own spelling at the first hit, or "" when there is
		// none. The file is reopened on each call, and featureExtractor_Text can call this many
		// times per token.
		String fPredefinedWord = "";
		BufferedReader reader = null;
		
		try{
			File file = new File(rootTagDictionary);
			reader = new BufferedReader(new FileReader(file));		
			
			String wordSentence;
			while((wordSentence = reader.readLine()) != null){
				
				try{
					StringTokenizer ST = new StringTokenizer(wordSentence);		
					
					while(ST.hasMoreTokens()){						
						String currentWord = ST.nextToken();
						
						// Returning here still runs the finally block, which closes the reader.
						if(inputWord.equalsIgnoreCase(currentWord)){
							//found in dictionary, will not be stripped further
							fPredefinedWord = "#" + currentWord;
							//found word no longer needs to access a dictionary
							return fPredefinedWord;
						}
					}							
				} catch(Throwable t){
					t.printStackTrace();
				}
			}
		} catch(IOException e){
			// A missing or unreadable dictionary is printed and treated as no match.
			e.printStackTrace();			
		} finally {
			try {
				if(reader != null) reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return fPredefinedWord;
	}
	
	//search affix rules dictionary for words containing rule
	/**
	 * method to search the affix dictionary for a specific rule in a text line.
	 * @param rule
	 * @return
	 */
	public static ArrayList<String> affixRulesSearch(String rule){
		// Returns every token of the affix file that matches rule as a whole (String.matches
		// anchors both ends), in file order with duplicates kept. A rule that is not a valid
		// regex, such as one built from a leading '(' or '+', throws inside the per-line catch.
		// The error is then printed for each line and the list stays empty.
		ArrayList<String> affixRules = new ArrayList<>();
		BufferedReader reader = null;
		
		try{
			File file = new File(affixRulesDictionary);
			reader = new BufferedReader(new FileReader(file));		
			
			//check for special regular expressions
			if(rule.equals("*(.*)-")){
				rule = "\\*(.*)-";
			}
			
			String ruleEntry;
			while((ruleEntry = reader.readLine()) != null){
				
				try{
					StringTokenizer ST = new StringTokenizer(ruleEntry);		
					
					while(ST.hasMoreTokens()){						
						String currentRule = ST.nextToken();
						
						if(currentRule.matches(rule)){
							affixRules.add(currentRule);
						}
					}							
				} catch(Throwable t){
					t.printStackTrace();
				}
			}
		} catch(IOException e){
			e.printStackTrace();			
		} finally {
			try {
				if(reader != null) reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return affixRules;
	}
	
	//Tokenizer having additional feature to identify sentence boundaries
	//Inputs: String, Outputs: String
	/**
	 * Tokenizer, text implementation.
	 * @param text
	 * @return
	 */
	public static String tokenizer_Text(String text){
		
		/**
		 * prep formatting
		 */
		//([A-Za-z0-9])(\.)[ ]*$ --- period at end of sentence preceeded by alphanumeric character
		text = text.replaceAll("([A-Za-z0-9])(\\.)[ ]*$", "$1 $2");
		//If the sentence ends with dot
		text = text.replaceAll("\\.$", " \\.");
		//If the sentence ends with Exclamation Mark
		text = text.replaceAll("\\!$", " \\!");
		//If the sentence ends with Question Mark
		text = text.replaceAll("\\?$", " \\?");

		/**
		 * other conditions
		 */
		text = text.replaceAll("([A-Za-z\\.])([ ]*,[ ]*)([A-Za-z]?)", "$1 $2 $3");
		
		text = text.replaceAll("“", " “ "); //separates left double quotes (U+201C)
		text = text.replaceAll("”", " ” "); //separates right double quotes (U+201D)
		text = text.replaceAll("‘", "'"); //replaces left single quote (U+2018) with an apostrophe
		text = text.replaceAll("\"", " \" "); //separates plain double quotes
		// Brackets, plus, question mark, pipe, dollar, angle brackets, semicolon and backslash are
		// padded on both sides so each becomes its own token. The extra spaces are collapsed at
		// the end.
		text = text.replaceAll("\\(",  " ( ");
		text = text.replaceAll("\\)",  " ) ");
		text = text.replaceAll("\\+", " + ");
		text = text.replaceAll("\\?", " ? ");
		text = text.replaceAll("\\[", " [ ");
		text = text.replaceAll("\\]", " ] ");
		text = text.replaceAll("\\|", " | ");
		// '$' in a replacement string refers to a group, so it is escaped to write a literal '$'.
		text = text.replaceAll("\\$", " \\$ ");
		// A colon is split off only after a letter, so '10:20:06' stays one token, which the time
		// rule in rbaPOST_Text expects.
		text = text.replaceAll("([A-Za-z]):", "$1 : ");
		text = text.replaceAll("<", " < ");
		text = text.replaceAll(">", " > ");
		text = text.replaceAll(";", " ; ");
		// The pattern matches one backslash, and the replacement writes one padded with spaces.
		text = text.replaceAll("\\\\", " \\\\ ");
		
		// Rejoins an ellipsis: the end-of-line dot rule first turns 'wait...' into 'wait.. .', and
		// this makes it 'wait ... '.
		text = text.replaceAll("\\.[ ]*\\.[ ]*\\.", " \\.\\.\\. ");
		// Collapses runs of spaces only; tabs are left for StringTokenizer to split later.
		text = text.replaceAll("( +)", " ");
		return text.trim();
	}
	
	//Tokenizator, file implementation
	/**
	 * Tokenizer, file implementation.
	 * @param filePathIn
	 * @param filePathOut
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public static void tokenizer_File(String filePathIn, String filePathOut) throws FileNotFoundException, IOException {
		String tokenizedSentence = "";
		BufferedReader reader = null;
		
		// Applies tokenizer_Text line by line, one output line per input line, which keeps
		// sentences aligned with the reference file. An empty path does nothing.
		if(!"".equals(filePathIn) && !"".equals(filePathOut)){
			try{
				File file = new File(filePathIn);
				reader = new BufferedReader(new FileReader(file));
				PrintWriter out = new PrintWriter(filePathOut);
				
				String inputSentence;
				while((inputSentence = reader.readLine()) != null){
					tokenizedSentence = "";
					tokenizedSentence = tokenizer_Text(inputSentence);
					out.append(tokenizedSentence + "\n");
				}
				out.close();
				
			}catch(IOException e){
				e.printStackTrace();
				
			} finally {
				try {
					if(reader != null) reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * SMT Error Prevention, Text Implementation
	 * @param inputText
	 * @return
	 */
	public static String smtErrorPrevention_Text(String inputText){
		// Rewrites symbol features that the decoder should not see into tag names, by regex over
		// the whole line. Order matters: the '#. #. #.' rule must run before the single '#.' rule,
		// which would otherwise turn each dot into PMP first.
		inputText = inputText.replaceAll("(#\\|)", "PMS");			//"|"
		inputText = inputText.replaceAll("#[\u201d']", "PMS");			//"'"
		inputText = inputText.replaceAll("(#\\. #\\. #\\.)", "PMS");		//"..."
		// After this, every '#.' is PMP, so the abbreviation rules below look for 'PMP ' after
		// letter tokens.
		inputText = inputText.replaceAll("#\\.", "PMP");			//"."
		inputText = inputText.replaceAll("#\\?", "PMQ");			//"?"
		inputText = inputText.replaceAll("#\\!", "PME");			//"!"
		inputText = inputText.replaceAll("#;", "PMSC");				//";"
		inputText = inputText.replaceAll("#(km) \\*/h", "NNCA");	//"km/h"
		
		// Each pattern includes the space after PMP, so it fires only when another token follows.
		inputText = inputText.replaceAll("(\\*[ei] \\*\\.[eg] PMP )", "NNCA ");	//i.e., e.g.
		inputText = inputText.replaceAll("(\\*[s] PMP )", "NNCA ");				//s.
		
		inputText = inputText.replaceAll("(:F\\*[a-z][a-z]? PMP )", "NNPA ");		//Q.C.
		inputText = inputText.replaceAll("(:F\\*[a-z]( \\*\\.[a-z])+ PMP )", "NNPA ");		//U.S.A.
		inputText = inputText.replaceAll("(#[a-z]:F( \\*\\.[a-z])+ PMP )", "NNPA ");		//U.S.A.
		inputText = inputText.replaceAll("(#[A-Z]:F PMP )", "NNPA ");				//U.S.A.
		
		inputText = inputText.replaceAll("(\\*[0-9]+°)", "CDB");					//85°
		// Two or more underscores after '*' become PMS.
		inputText = inputText.replaceAll("(\\*_[_]+)", "PMS");
		
		
		return inputText;
	}
	
	/**
	 * SMT Error Prevention, File Implementation
	 * @param filePathIn
	 * @param filePathOut
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public static void smtErrorPrevention_File(String filePathIn, String filePathOut) throws FileNotFoundException, IOException {
		String readySentence = "";
		BufferedReader reader = null;
		
		// Applies smtErrorPrevention_Text line by line, one output line per input line. An empty
		// path does nothing.
		if(!"".equals(filePathIn) && !"".equals(filePathOut)){
			try{
				File file = new File(filePathIn);
				reader = new BufferedReader(new FileReader(file));
				PrintWriter out = new PrintWriter(filePathOut);
				
				String inputSentence;
				while((inputSentence = reader.readLine()) != null){
					readySentence = "";
					readySentence = smtErrorPrevention_Text(inputSentence);
					out.append(readySentence + "\n");
				}
				out.close();
				
			}catch(IOException e){
				e.printStackTrace();
				
			} finally {
				try {
					if(reader != null) reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
