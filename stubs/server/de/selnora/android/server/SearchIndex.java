// Stand-in for the remote services (server stand-in, test side): the stand-in's search over its data set.
// The app sends Lucene query syntax (category:("a" OR "b"), type:POI, sourceid:.., interval:[from TO until], free text);
// the stand-in indexes its items in memory with Lucene and answers those queries.
package de.selnora.android.server;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.Tokenizer;
import org.apache.lucene.analysis.core.KeywordTokenizer;
import org.apache.lucene.analysis.core.LowerCaseFilter;
import org.apache.lucene.analysis.miscellaneous.ASCIIFoldingFilter;
import org.apache.lucene.analysis.miscellaneous.PerFieldAnalyzerWrapper;
import org.apache.lucene.analysis.standard.StandardTokenizer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.StoredField;
import org.apache.lucene.document.TextField;
import org.apache.lucene.index.DirectoryReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.queryparser.classic.ParseException;
import org.apache.lucene.queryparser.classic.QueryParser;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.TopDocs;
import org.apache.lucene.store.RAMDirectory;
import org.apache.lucene.util.Version;

import java.io.IOException;
import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * Builds an in-memory Lucene index once, in the constructor, and stores only each entry's list
 * position in its document, so hits map back through that position. Keyword fields keep each whole
 * value, lower-cased and ASCII-folded, while title, default and text are tokenized; default and
 * text join title, type, city, short text, tag-stripped text and categories. An entry with both
 * start and end gets one interval term per covered day at noon, Berlin time. find parses with AND
 * as the default operator, retries the escaped literal text on a syntax error and returns nothing
 * if that fails too. terms maps titles, cities and categories case-insensitively to the entries
 * naming them, each entry listed once.
 */
public final class SearchIndex {

    private static final Version VERSION = Version.LUCENE_47;
    private static final String[] KEYWORD_FIELDS = {"type", "category", "city", "tag", "area", "sourceid", "globalid", "hashlink", "interval", "contentid"};

    private final List<StandInData.Entry> mEntries;
    private final Analyzer mAnalyzer;
    private final IndexSearcher mSearcher;

    public SearchIndex(List<StandInData.Entry> entries) {
        mEntries = entries;
        Map<String, Analyzer> perField = new HashMap<>();
        Analyzer keyword = new Analyzer() {
            @Override
            protected TokenStreamComponents createComponents(String fieldName, Reader reader) {
                Tokenizer t = new KeywordTokenizer(reader);
                return new TokenStreamComponents(t, new ASCIIFoldingFilter(new LowerCaseFilter(VERSION, t)));
            }
        };
        for (String f : KEYWORD_FIELDS) {
            perField.put(f, keyword);
        }
        Analyzer text = new Analyzer() {
            @Override
            protected TokenStreamComponents createComponents(String fieldName, Reader reader) {
                Tokenizer t = new StandardTokenizer(VERSION, reader);
                return new TokenStreamComponents(t, new ASCIIFoldingFilter(new LowerCaseFilter(VERSION, t)));
            }
        };
        mAnalyzer = new PerFieldAnalyzerWrapper(text, perField);
        try {
            RAMDirectory dir = new RAMDirectory();
            IndexWriter writer = new IndexWriter(dir, new IndexWriterConfig(VERSION, mAnalyzer));
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            day.setTimeZone(TimeZone.getTimeZone("Europe/Berlin"));
            for (int i = 0; i < entries.size(); i++) {
                StandInData.Entry e = entries.get(i);
                Document doc = new Document();
                doc.add(new StoredField("pos", i));
                add(doc, "type", e.type);
                add(doc, "contentid", e.contentId());
                for (String c : e.categories) {
                    add(doc, "category", c);
                }
                add(doc, "city", e.city);
                for (String t : e.tags) {
                    add(doc, "tag", t);
                }
                add(doc, "area", e.area);
                add(doc, "sourceid", e.sourceId);
                add(doc, "globalid", e.hashLink);
                add(doc, "globalid", e.localId);
                add(doc, "hashlink", e.hashLink);
                add(doc, "title", e.title);
                StringBuilder all = new StringBuilder();
                all.append(e.title).append(' ').append(e.type).append(' ').append(e.city).append(' ')
                        .append(e.shortText).append(' ').append(e.text.replaceAll("<[^>]*>", " "));
                for (String c : e.categories) {
                    all.append(' ').append(c);
                }
                add(doc, "default", all.toString());
                add(doc, "text", all.toString());
                if (e.start != null && e.end != null) {
                    // one term per day at noon, so that a range [from TO until] finds the days it covers
                    Calendar c = Calendar.getInstance(TimeZone.getTimeZone("Europe/Berlin"));
                    c.setTime(e.start);
                    c.set(Calendar.HOUR_OF_DAY, 12);
                    while (!c.getTime().after(e.end)) {
                        add(doc, "interval", day.format(c.getTime()));
                        c.add(Calendar.DAY_OF_YEAR, 1);
                    }
                }
                writer.addDocument(doc);
            }
            writer.close();
            mSearcher = new IndexSearcher(DirectoryReader.open(dir));
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static void add(Document doc, String field, String value) {
        if (value != null && value.length() > 0) {
            doc.add(new TextField(field, value, Field.Store.NO));
        }
    }

    /**
     * The entries matching a query in the app's query syntax (every clause must hold); an empty query matches all.
     */
    public Set<StandInData.Entry> find(String queryText) {
        Set<StandInData.Entry> result = new LinkedHashSet<>();
        String q = queryText == null ? "" : queryText.trim();
        if (q.length() == 0 || "null".equals(q)) {
            result.addAll(mEntries);
            return result;
        }
        Query query;
        try {
            query = parser().parse(q);
        } catch (ParseException e) {
            try {
                query = parser().parse(QueryParser.escape(q));
            } catch (ParseException e2) {
                return result;
            }
        }
        try {
            TopDocs docs = mSearcher.search(query, mEntries.size() + 1);
            for (ScoreDoc sd : docs.scoreDocs) {
                int pos = mSearcher.doc(sd.doc).getField("pos").numericValue().intValue();
                result.add(mEntries.get(pos));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    private QueryParser parser() {
        QueryParser qp = new QueryParser(VERSION, "default", mAnalyzer);
        qp.setDefaultOperator(QueryParser.Operator.AND);
        qp.setAllowLeadingWildcard(true);
        return qp;
    }

    /** Terms for autocompletion: titles, cities and categories, with the entries each names. */
    public Map<String, List<StandInData.Entry>> terms() {
        Map<String, List<StandInData.Entry>> terms = new java.util.TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (StandInData.Entry e : mEntries) {
            addTerm(terms, e.title, e);
            addTerm(terms, e.city, e);
            for (String c : e.categories) {
                addTerm(terms, c, e);
            }
        }
        return terms;
    }

    private static void addTerm(Map<String, List<StandInData.Entry>> terms, String term, StandInData.Entry e) {
        if (term == null) {
            return;
        }
        List<StandInData.Entry> list = terms.get(term);
        if (list == null) {
            list = new ArrayList<>();
            terms.put(term, list);
        }
        if (!list.contains(e)) {
            list.add(e);
        }
    }
}
