/*
 * JUnit 4 tests that drive JALMERA's static entry points: the whole tagging pipeline through main
 * and hPOST_Text, each stage on its own in text and file form, the accuracy and error-rate
 * evaluators, dictionary appends, and training. Before each test the SMTPOST tree is copied into a
 * fresh temporary folder, and every static JALMERA path is pointed at that copy. Tests that append
 * to dictionaries or corpora, or that swap the configuration, therefore change only the copy and
 * cannot affect the next test. File-based stages are checked by writing inputs with write and
 * reading results back with read.
 */
package jalmera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each test works on a copy of SMTPOST/ in a temporary folder, with the stand-ins of stubs/ on PATH (pom.xml).
 */
public class JALMERATest {
	
	/**
	 * The rule creates a new folder before each test and deletes it afterwards, so every test
	 * starts from an untouched copy.
	 */
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();
	
	/**
	 * Absolute path of the copy, with a trailing slash, because the tests build file paths by
	 * plain string concatenation.
	 */
	private String dir;
	
	@Before
	public void copySMTPOST() throws IOException {
		Path from = Paths.get("SMTPOST");
		Path to = temp.getRoot().toPath().resolve("SMTPOST");
		// Files.walk yields the start path first and each directory before its contents. The first
		// copy, of an empty relative path, therefore creates the copy's root, and every directory
		// exists before files are copied into it.
		try (Stream<Path> paths = Files.walk(from)) {
			for (Path path : (Iterable<Path>) paths::iterator) {
				Files.copy(path, to.resolve(from.relativize(path).toString()));
			}
		}
		dir = to + "/";
		// All static settings are reset here on every run because some tests replace the
		// configuration or a dictionary, and those changes would otherwise carry over.
		JALMERA.smtPOSTDirectory = dir;
		JALMERA.outFilePath = dir + "SMTPOSTOut";
		JALMERA.setConfigurationFile(dir + "smtpost/training/model/moses.ini");
		JALMERA.setDictionary(dir + "smtpost/dictionary/WordTagDictionary.txt", "wt");
		JALMERA.setDictionary(dir + "smtpost/dictionary/RootTagDictionary.txt", "rt");
		JALMERA.setDictionary(dir + "smtpost/dictionary/AffixRules.txt", "ar");
	}
	
	/**
	 * Creates or truncates the file, one entry per line, and returns its path as a string so it
	 * can be passed straight to the _File methods.
	 */
	private String write(String name, String... lines) throws IOException {
		return Files.write(Paths.get(dir + name), Arrays.asList(lines)).toString();
	}
	
	private List<String> read(String name) throws IOException {
		return Files.readAllLines(Paths.get(dir + name));
	}
	
	//one test a job__________________________________________________________
	
	@Test
	public void mainTagsTheTestSetAndPrintsEachStagesFigures() throws IOException {
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush makes sure every println reaches the buffer before it is read.
		System.setOut(new PrintStream(printed, true));
		try {
			JALMERA.main(new String[0]);
		} finally {
			// Restoring in finally keeps a failing run from leaving System.out redirected for
			// later tests.
			System.setOut(console);
		}
		//36 words: SMT tags 30, dictionary substitution 3 more (si, kami, tayo), rules 2 more (Juan, 5), mamalengke stays UNK
		String output = printed.toString();
		// Of the 36 words, 30 correct gives 83.33, 33 gives 91.67, and 35 gives 97.22; each error
		// rate is 100 minus the accuracy. The final stage matches the rule stage because marking
		// leftovers UNK does not make them correct.
		assertTrue(output, output.contains("SMT ACCURACY!\nAccuracy = 83.33\nWord Error Rate = 16.67"));
		assertTrue(output, output.contains("DSA ACCURACY!\nAccuracy = 91.67\nWord Error Rate = 8.33"));
		assertTrue(output, output.contains("RBA ACCURACY!\nAccuracy = 97.22\nWord Error Rate = 2.78"));
		assertTrue(output, output.contains("HPOST ACCURACY!\nAccuracy = 97.22\nWord Error Rate = 2.78"));
		List<String> tags = read("HPOSTOut");
		// Index 0 is the first test sentence and index 4 the fifth, which holds the untaggable
		// word.
		assertEquals("VBTS DTP NNP CCB CDB NNC PMP", tags.get(0).trim());
		assertEquals("UNK PRP PMP", tags.get(4).trim());
	}
	
	@Test
	public void hPOSTTextRunsAllSevenStages() throws IOException {
		// One sentence passes through every stage: the unknown verb becomes UNK, si is tagged by
		// the dictionary, Juan by a rule, and the period becomes PMP.
		assertEquals("UNK DTP NNP PMP", JALMERA.hPOST_Text("Mamalengke si Juan.").trim());
	}
	
	@Test
	public void tokenizerSplitsPunctuation() throws IOException {
		String sentence = "Kumain si Juan, at \"Ana\" (10:30) ng saging.";
		// Commas, quotes, parentheses and the final period become separate tokens, while the colon
		// inside 10:30 stays part of its token.
		String tokens = "Kumain si Juan , at \" Ana \" ( 10:30 ) ng saging .";
		assertEquals(tokens, JALMERA.tokenizer_Text(sentence));
		JALMERA.tokenizer_File(write("in", sentence, "Aalis kami?"), dir + "out");
		assertEquals(Arrays.asList(tokens, "Aalis kami ?"), read("out"));
	}
	
	@Test
	public void featureExtractorMarksRootsAffixesAndCase() throws IOException {
		// Words are lowercased. Those split into a root carry '#', others '*'. The infix follows
		// '@' and a capital first letter adds ':F'.
		assertEquals("#kain:FS@um *si :F*juan *ng *5 #saging #.", JALMERA.featureExtractor_Text("Kumain si Juan ng 5 saging ."));
		JALMERA.featureExtractor_File(write("in", "Aalis kami sa bahay ."), dir + "out");
		assertEquals(Arrays.asList("#alis:FS$a *kami *sa #bahay #."), read("out"));
	}
	
	@Test
	public void smtErrorPreventionTagsPunctuation() throws IOException {
		// Three periods in a row become the single tag PMS. Only punctuation features are
		// replaced; *na passes through unchanged.
		assertEquals("PMS *na PMQ PMP", JALMERA.smtErrorPrevention_Text("#. #. #. *na #? #."));
		JALMERA.smtErrorPrevention_File(write("in", "#kain:FS@um #!"), dir + "out");
		assertEquals(Arrays.asList("#kain:FS@um PME"), read("out"));
	}
	
	@Test
	public void smtTaggerDecodesWithThePhraseTable() throws IOException {
		//*bata is NNC or JJD in the table: NNC has the higher product of scores; *si is not in the table
		assertEquals("VBTS CCB NNC DTC *si PMP", JALMERA.smtPOST_Text("#basa:FS@in *ng *bata *ang *si #."));
		JALMERA.smtPOST_File(write("in", "#alis:FS$a *kami *sa #bahay PMP", "*mo"), dir + "out");
		// Features missing from the phrase table pass through in feature form. A line of only *mo
		// decodes to PRS.
		assertEquals(Arrays.asList("VBTF *kami CCT NNC PMP", "PRS"), read("out"));
		
		// A one-entry table with all scores 1 shows that setConfigurationFile switches the table
		// used: *mo now becomes PRP, and *ang, absent from this table, passes through.
		write("table", "*mo ||| PRP ||| 1 1 1 1");
		write("other.ini", "[feature]", "PhraseDictionaryMemory name=TranslationModel0 num-features=4 path=table input-factor=0 output-factor=0");
		JALMERA.setConfigurationFile(dir + "other.ini");
		assertEquals("PRP *ang", JALMERA.smtPOST_Text("*mo *ang"));
	}
	
	@Test
	public void dictionarySubstitutionTagsWhatSMTLeft() throws IOException {
		// Only tokens still in feature form are looked up by their raw word. si becomes DTP, Juan
		// is not in the dictionary and stays, and SMT tags are kept. Each token is followed by a
		// space.
		assertEquals("VBTS DTP :F*juan ", JALMERA.dsaPOST_Text("Kumain si Juan", "VBTS *si :F*juan"));
		// With empty SMT output every raw word is looked up directly, and unmatched words stay as
		// written.
		assertEquals("DTP PRP Juan ", JALMERA.dsaPOST_Text("Si kami Juan", ""));
		
		JALMERA.dsaPOST_File(write("words", "Kumain si Juan ."), write("features", "VBTS *si :F*juan PMP"), dir + "out");
		assertEquals(Arrays.asList("VBTS DTP :F*juan PMP "), read("out"));
		JALMERA.dsaPOST_File(dir + "words", "", dir + "out");
		assertEquals(Arrays.asList("Kumain DTP Juan . "), read("out"));
	}
	
	@Test
	public void ruleTaggerTagsNamesAndNumbers() throws IOException {
		// The capitalised name becomes NNP and the number CDB, while tags that are already set are
		// kept.
		assertEquals("VBTS DTP NNP CCB CDB", JALMERA.rbaPOST_Text("VBTS DTP :F*juan CCB *5"));
		JALMERA.rbaPOST_File(write("in", "#palengke:FS~mam *tayo #."), dir + "out");
		assertEquals(Arrays.asList("#palengke:FS~mam NNC PMP"), read("out"));
	}
	
	@Test
	public void unknownWordTaggerMarksWhatIsNoTag() throws IOException {
		// Any token still in feature form becomes UNK. Tags are copied, and each token is followed
		// by a space.
		assertEquals("UNK PRP PMP ", JALMERA.unkPOST_Text("#palengke:FS~mam PRP PMP"));
		JALMERA.unkPOST_File(write("in", "VBTS :F*juan"), dir + "out");
		assertEquals(Arrays.asList("VBTS UNK "), read("out"));
	}
	
	@Test
	public void evaluationCountsCorrectTags() throws IOException {
		write("reference", "VBTS DTP NNP PMP", "JJD DTC NNC PMP");
		write("candidate", "VBTS DTP UNK PMP", "DTC JJD NNC PMP");
		//getAccuracy matches each tag anywhere in its sentence: 7 of 8; getAccuracy2 position by position: 5 of 8
		assertEquals(87.5, JALMERA.getAccuracy(dir + "candidate", dir + "reference"), 0.001);
		assertEquals(62.5, JALMERA.getAccuracy2(dir + "candidate", dir + "reference"), 0.001);
		assertEquals(12.5, JALMERA.getWordErrorRate(dir + "candidate", dir + "reference"), 0.001);
	}
	
	@Test
	public void dictionaryUpkeepAppendsEntries() throws IOException {
		// Before the appends, neither word splits, so both carry '*'.
		assertEquals("*ako *kabahay", JALMERA.featureExtractor_Text("ako kabahay"));
		JALMERA.dictionaryAppend_Text("ako", "PRS", "wt");
		JALMERA.dictionaryAppend_Text("ako", "PRS", "rt");
		JALMERA.dictionaryAppend_File(write("rules", "ka.- prefix"), "ar");
		assertEquals("PRS ", JALMERA.dsaPOST_Text("ako", ""));
		// The new ka rule lets kabahay split into the root bahay with prefix ka.
		assertEquals("#ako #bahay~ka", JALMERA.featureExtractor_Text("ako kabahay"));
		// Only the rule itself is stored, appended as the tenth line of the rules file.
		assertEquals("ka.-", read("smtpost/dictionary/AffixRules.txt").get(9));
		
		JALMERA.dictionaryAppend_File(write("words", "kayo\tPRP"), "wt");
		assertEquals("kayo\tPRP", read("smtpost/dictionary/WordTagDictionary.txt").get(6));
		assertEquals("PRP ", JALMERA.dsaPOST_Text("kayo", ""));
		// After switching the word-tag dictionary, kayo gets the new file's tag, and si, absent
		// from that file, stays as written.
		JALMERA.setDictionary(write("other", "kayo\tPRO"), "wt");
		assertEquals("PRO si ", JALMERA.dsaPOST_Text("kayo si", ""));
	}
	
	@Test
	public void trainCopiesTheCorpusAndWritesTheLanguageModel() throws IOException {
		String features = dir + "smtpost/corpus/smtpost.features";
		String tags = dir + "smtpost/corpus/smtpost.tags";
		// The last argument is the n-gram order, which is why the model has a 2-grams section but
		// no 3-grams.
		JALMERA.train("tagalog", "features", features, "tags", tags, "2");
		assertEquals(Files.readAllLines(Paths.get(features)), read("user/tagalog/corpus/tagalog.features"));
		assertEquals(Files.readAllLines(Paths.get(tags)), read("user/tagalog/corpus/tagalog.tags"));
		List<String> lm = read("user/tagalog/training/tagalog.tags.lm");
		assertTrue(lm.contains("\\2-grams:"));
		assertFalse(lm.contains("\\3-grams:"));
	}
	
	@Test
	public void trainAppendGrowsTheCorpusAndRemovesOldTraining() throws IOException {
		// Old training output is created first so the test can show that train_append deletes it.
		for (String old : new String[] {"corpus", "giza.normalized-shortcut", "giza.shortcut-normalized", "model"}) {
			new File(dir + "smtpost/training3/" + old).mkdir();
		}
		write("smtpost/training3/model/moses.ini", "old");
		JALMERA.train_append(write("features", "*si :F*juan PMP"), write("tags", "DTP NNP PMP"));
		// One appended line takes the corpus to nine lines, with the new tags last.
		assertEquals(9, read("smtpost/corpus/smtpost.features").size());
		assertEquals("DTP NNP PMP", read("smtpost/corpus/smtpost.tags").get(8));
		// Without an explicit order, the rebuilt language model contains 3-grams.
		assertTrue(read("smtpost/training3/smtpost.tags.lm").contains("\\3-grams:"));
		assertFalse(new File(dir + "smtpost/training3/model").exists());
		assertFalse(new File(dir + "smtpost/training3/corpus").exists());
		assertFalse(new File(dir + "smtpost/training3/giza.shortcut-normalized").exists());
	}
	
	//the rules the jobs rest on______________________________________________
	
	@Test
	public void featureExtractorStripsInfixesPrefixesSuffixesDuplicationsAndCompounds() {
		//isa-isahin: the repeated isa is stripped from the second part, whose rest (hin) is too short for a suffix
		assertEquals("#basa:FS+hin #basa@in #dami~ma #luto~maka~pag #palengke~mam #lakad+ran #alis$a #basa$ba $gabi- $isa- #bahag#hari :A*un :F*juan",
				JALMERA.featureExtractor_Text("Basahin binasa marami makapagluto mamalengke lakaran aalis babasa gabi-gabi isa-isahin bahaghari UN Juan"));
	}
	
	@Test
	public void ruleTaggerBranches() {
		// Times, dates and amounts become CDB. Dotted or all-capital abbreviations become NNPA or
		// NNCA. bahaging becomes NNC_CCP, and an already-tagged root with a prefix is left as is.
		assertEquals("CDB CDB CDB NNPA NNPA NNCA NNCA NNP NNC_CCP NNC PMP PME PMC PMS JJD #ang~ka",
				JALMERA.rbaPOST_Text("*10:30 *12/04/06 :F*p1.00 :AS*cdep :F*u.s.a. *atbp. *p. #juan:F *bahaging *libro #. #! #, #( #pa- #ang~ka"));
	}
	
	@Test
	public void accuracyOnUnalignedSentences() throws IOException {
		write("reference", "VBTS DTP NNP PMP", "JJD DTC NNC PMP", "VBTS PMP");
		write("candidate", "VBTS DTP NNP PMP", "JJD DTC PMP", "VBTS UNK PMP");
		//getAccuracy leaves the two unaligned sentences out: 4 of 4
		assertEquals(100.0, JALMERA.getAccuracy(dir + "candidate", dir + "reference"), 0.001);
		//getAccuracy2 counts them up to the longer one: 4 + 2 + 1 correct of 4 + 4 + 3 words
		assertEquals(700.0 / 11, JALMERA.getAccuracy2(dir + "candidate", dir + "reference"), 0.001);
	}
	
	@Test
	public void stagesIgnoreAnEmptyPath() throws IOException {
		// An empty path makes each method do nothing: no output file or user corpus is created,
		// and the setters keep their previous values.
		String out = dir + "out";
		JALMERA.tokenizer_File("", out);
		JALMERA.featureExtractor_File("", out);
		JALMERA.smtErrorPrevention_File("", out);
		JALMERA.dsaPOST_File("", "", out);
		JALMERA.rbaPOST_File("", out);
		JALMERA.unkPOST_File("", out);
		JALMERA.train("tagalog", "features", "", "tags", "", "2");
		JALMERA.setDictionary("", "ar");
		JALMERA.setConfigurationFile("");
		assertFalse(new File(out).exists());
		assertFalse(new File(dir + "user/tagalog").exists());
		assertEquals(dir + "smtpost/dictionary/AffixRules.txt", JALMERA.affixRulesDictionary);
		assertEquals(dir + "smtpost/training/model/moses.ini", JALMERA.configurationFile);
	}
}
