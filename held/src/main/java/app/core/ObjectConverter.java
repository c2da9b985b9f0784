/*
 * A java.util.function.Function whose behavior is fixed by the kind given at construction: kinds 0
 * to 2 turn time values into java.time objects, kind 18 serializes a JsonConvertible through
 * toJson, and every other kind casts the input to one builder type from the Google GenAI types
 * library and returns its build() result. Kinds above 28 or below 0 all fall to the UrlMetadata
 * builder branch. An input of the wrong type fails with ClassCastException.
 */
package app.core;

import com.google.genai.types.BatchJob;
import com.google.genai.types.Blob;
import com.google.genai.types.CachedContent;
import com.google.genai.types.Checkpoint;
import com.google.genai.types.Document;
import com.google.genai.types.Endpoint;
import com.google.genai.types.File;
import com.google.genai.types.FileSearchStore;
import com.google.genai.types.FunctionCall;
import com.google.genai.types.FunctionDeclaration;
import com.google.genai.types.FunctionResponse;
import com.google.genai.types.GeminiPreferenceExample;
import com.google.genai.types.GeneratedImageMask;
import com.google.genai.types.LogprobsResultCandidate;
import com.google.genai.types.LogprobsResultTopCandidates;
import com.google.genai.types.Model;
import com.google.genai.types.ProductImage;
import com.google.genai.types.ReplayInteraction;
import com.google.genai.types.Schema;
import com.google.genai.types.SpeakerVoiceConfig;
import com.google.genai.types.SupervisedTuningDatasetDistributionDatasetBucket;
import com.google.genai.types.TestTableItem;
import com.google.genai.types.TunedModelCheckpoint;
import com.google.genai.types.TuningExample;
import com.google.genai.types.TuningJob;
import com.google.genai.types.UrlMetadata;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZonedDateTime;
import java.time.temporal.TemporalAccessor;
import java.util.function.Function;

public final class ObjectConverter implements Function {
	/**
	 * Read on every apply; being final, it makes one instance always perform the same conversion.
	 */
	public final int kind;

	public ObjectConverter(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object apply(Object input) {
		// No case falls through, since every branch returns.
		switch (kind) {
			case 0: {
				// A null offset makes OffsetDateTime.ofInstant throw NullPointerException, and
				// seconds beyond the Instant range make Instant.ofEpochSecond throw
				// DateTimeException.
				EpochSecondsValue entry = (EpochSecondsValue) input;
				// Instant.ofEpochSecond normalizes the nanos; e.g. seconds 10 and nanos -1 give
				// 9.999999999 s after the epoch, shown at entry.offset.
				return OffsetDateTime.ofInstant(Instant.ofEpochSecond(entry.seconds, entry.nanos), entry.offset);
			}
			case 2: {
				// A null zone makes ZonedDateTime.ofInstant throw NullPointerException.
				EpochMillisValue entry = (EpochMillisValue) input;
				// E.g. millis 1500 is 1.5 s after the epoch, expressed in entry.zone with that
				// zone's rules.
				return ZonedDateTime.ofInstant(Instant.ofEpochMilli(entry.millis), entry.zone);
			}
			case 1: {
				// ZonedDateTime.from needs a zone plus either an instant or a date and time; a
				// LocalDateTime input throws DateTimeException.
				TemporalAccessor accessor = ZonedDateTime.from((TemporalAccessor) input);
				return accessor;
			}
			// Kinds 3 through 28, apart from 18, only cast and call build(), so the returned
			// object reflects whatever was set on the builder before apply.
			case 3: {
				BatchJob.Builder builder = (BatchJob.Builder) input;
				BatchJob job = builder.build();
				return job;
			}
			
			case 4: {
				CachedContent.Builder builder2 = (CachedContent.Builder) input;
				CachedContent cache = builder2.build();
				return cache;	
			}
			case 5: {
				Document.Builder builder7 = (Document.Builder) input;
				Document doc = builder7.build();
				return doc;
			}
			case 6: {
				FileSearchStore.Builder builder8 = (FileSearchStore.Builder) input;
				FileSearchStore search = builder8.build();
				return search;
			}
			case 7: {
				File.Builder builder3 = (File.Builder) input;
				File file = builder3.build();
				return file;
			}
			case 8: {
				Model.Builder managed = (Model.Builder) input;
				Model model = managed.build();
				return model;
			}
			case 9: {
				TuningJob.Builder builder4 = (TuningJob.Builder) input;
				TuningJob job2 = builder4.build();
				return job2;				
			}
			case 10: {
				Blob.Builder builder5 = (Blob.Builder) input;
				Blob blob = builder5.build();
				return blob;		
			}
			case 11: {
				FunctionResponse.Builder builder6 = (FunctionResponse.Builder) input;
				FunctionResponse response = builder6.build();
				return response;
			}
			case 12: {
				final FunctionCall.Builder foo = (FunctionCall.Builder) input;
				FunctionCall call = foo.build();
				return call;
			}
			case 13: {
				final LogprobsResultTopCandidates.Builder baz = (LogprobsResultTopCandidates.Builder) input;
				LogprobsResultTopCandidates res = baz.build();
				return res;
			}
			case 14: {
				final LogprobsResultCandidate.Builder quux = (LogprobsResultCandidate.Builder) input;
				LogprobsResultCandidate candidate = quux.build();
				return candidate;
			}
			case 15: {
				final Checkpoint.Builder bar = (Checkpoint.Builder) input;
				Checkpoint checkpoint = bar.build();
				return checkpoint;
			}
				
			case 16: {
				final Endpoint.Builder corge = (Endpoint.Builder) input;
				Endpoint endpoint = corge.build();
				return endpoint;
			}
			case 17: {
				final SpeakerVoiceConfig.Builder grault = (SpeakerVoiceConfig.Builder) input;
				SpeakerVoiceConfig voiceConfig = grault.build();
				return voiceConfig;
			}
			case (18): {
				// The only branch that returns a JSON form rather than a built object or time
				// value.
				final JsonConvertible garply = (JsonConvertible) input;
				return garply.toJson();
			}
			case (19): 	{
				final GeminiPreferenceExample.Builder garply = (GeminiPreferenceExample.Builder) input;
				GeminiPreferenceExample example = garply.build();
				return example;
			}
				
			case (20):	{	
				final ProductImage.Builder garply = (ProductImage.Builder) input;
				ProductImage image = garply.build();
				return image;
			}
				
			case (21): {	
				final ReplayInteraction.Builder garply = (ReplayInteraction.Builder) input;
				ReplayInteraction inter = garply.build();
				return inter;
			}
			case (22): {	
				final Schema.Builder garply = (Schema.Builder) input;
				Schema schema = garply.build();
				return schema;
			}case (23): {	
				final GeneratedImageMask.Builder garply = (GeneratedImageMask.Builder) input;
				GeneratedImageMask masked = garply.build();
				return masked;
			}case (24): {	
				final SupervisedTuningDatasetDistributionDatasetBucket.Builder garply = (SupervisedTuningDatasetDistributionDatasetBucket.Builder) input;
				SupervisedTuningDatasetDistributionDatasetBucket bucket = garply.build();
				return bucket;
			}case (25): {	
				final TestTableItem.Builder garply = (TestTableItem.Builder) input;
				TestTableItem test = garply.build();
				return test;
			}case (26): {	
				final FunctionDeclaration.Builder garply = (FunctionDeclaration.Builder) input;
				FunctionDeclaration dec = garply.build();
				return dec;
			}case (27): {	
				final TunedModelCheckpoint.Builder garply = (TunedModelCheckpoint.Builder) input;
				TunedModelCheckpoint checkpoint = garply.build();
				return checkpoint;
			}case (28): {	
				final TuningExample.Builder garply = (TuningExample.Builder) input;
				TuningExample example = garply.build();
				return example;
			}
			default: {
				// Reached for any kind not listed, including negative ones.
				final UrlMetadata.Builder garply = (UrlMetadata.Builder) input;
				UrlMetadata metadata = garply.build();
				return metadata;
			}
		}
	}

}
