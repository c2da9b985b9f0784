/*
 * Packs several UI actions behind one Kotlin Function0 so that a single callback type can carry
 * any of them. kind chooses the action, target is the object it acts on, and position is either
 * the key code or the list index. Kind 0 sends a key press to a remote session, and 1 deletes an
 * IPTV channel through the event repository. Kinds 2 and 3 select a folder in the media or music
 * library, and any other value posts a task to a remote app controller's activity. Every branch
 * returns Unit.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.obrinex.screenmirroring.casttotv.miracast.data.model.IptvChannel;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iptv.IptvActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.music.LibraryMusicActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_image.LibraryMediaActivity;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class UiActionTask implements Function0
{
	public final int kind;
	
	public final Object target;
	
	public final int position;
	
	/**
	 * The argument order differs from the field order: position comes first.
	 */
	public UiActionTask(int position, int kind, Object target)
	{
		this.kind = kind;
		this.target = target;
		this.position = position;
	}
	
	@Override
	public final Object invoke()
	{
		// target is cast according to kind, so a mismatched kind and target fails with
		// ClassCastException only when invoke runs.
		switch (kind)
		{
			case 0:
			{
				RemoteSession connector;
				
				Unit unit;
				// With no connector the action quietly does nothing. Otherwise the session work
				// runs on a new thread, not the caller's: the key (position) is pressed and
				// released (KeyEvent actions down 0, up 1).
				if ((connector = ((CastConnectionController) target).connector) != null)
				{
					// The connector is read once into a local, so the new thread keeps using the
					// value that passed the null check even if the field changes later.
					new Thread(() -> { connector.sendKey(position, 0); connector.sendKey(position, 1); }).start();
				}
				unit = Unit.INSTANCE;
				
				return unit;
			}
			case 1:
			{
				//region UiAction
				IptvChannel iptvChannel;
				
				EventRepository eventRepository;
				
				int noValue;
				
				Unit unit;
				
				IptvActivity iptvActivity = (IptvActivity) target;
				
				noValue = IptvActivity.NO_VALUE;
				eventRepository = (EventRepository) (iptvActivity.eventRepository.getValue());
				// position indexes the current channel list without a range check, so an
				// out-of-range index throws here, unlike in the guarded library branches.
				iptvChannel = (IptvChannel) ((List) iptvActivity.channelList.getValue()).get(position);
				
				// Calling getClass only forces a null check on the repository before it is used.
				eventRepository.getClass();
				
				CoroutineScope scope = ViewModelKt.getViewModelScope(eventRepository);
				CoroutineDispatcher dispatcher = Dispatchers.getDefault();
				// EventRepository.delete runs the DAO delete on the repository's own writer thread.
				eventRepository.delete(iptvChannel);
				
				unit = Unit.INSTANCE;
				//endregion
				
				return unit;
			}
			case 2:
			{
				Unit unit;
				
				LibraryMediaActivity libraryMediaActivity;
				
				int defaultPosition;
				
				libraryMediaActivity = (LibraryMediaActivity) target;
				
				defaultPosition = LibraryMediaActivity.DEFAULT_POSITION;
				// An out-of-range or already selected folder makes the action a no-op; tapping the
				// current folder does not reload its media.
				if (position >= 0 && position < libraryMediaActivity.getFolderList().size() && !libraryMediaActivity.getFolderList().get(position).selected)
				{
					((LibraryMediaBinding) libraryMediaActivity.getBinding()).txtNameFolder.setText(((FolderItem) libraryMediaActivity.getFolderList().get(position)).name);
					libraryMediaActivity.filterMediaByTab(libraryMediaActivity.getFolderList().get(position).items);
					// The loop breaks after the first selected folder, so only one previous
					// selection is cleared and its row refreshed.
					for (FolderItem folderItem : libraryMediaActivity.getFolderList())
					{
						if (folderItem.selected)
						{
							folderItem.selected = false;
							int index = libraryMediaActivity.getFolderList().indexOf(folderItem);
							if (index >= 0)
							{
								LibraryAdapter folderAdapter = libraryMediaActivity.folderAdapter;
								if (folderAdapter != null)
								{
									folderAdapter.notifyItemChanged(index);
								}
							}
							break;
						}
					}
					// The new folder is marked after the old one is cleared, and each row is
					// refreshed on its own; the guard ensures position is never the row just
					// cleared.
					libraryMediaActivity.getFolderList().get(position).selected = true;
					LibraryAdapter folderAdapter2 = libraryMediaActivity.folderAdapter;
					if (folderAdapter2 != null)
					{
						folderAdapter2.notifyItemChanged(position);
					}
				}
				unit = Unit.INSTANCE;
				
				return unit;
			}
			case 3:
			{
				//region UiAction
				LibraryMusicActivity libraryMusicActivity;
				
				int count;
				
				List<PlaylistItem> libraryTracks;
				
				LibraryAdapter secondaryAdapter;
				
				int index;
				
				Unit unit;
				
				int defaultPosition;
				
				libraryMusicActivity = (LibraryMusicActivity) target;
				
				defaultPosition = LibraryMusicActivity.DEFAULT_POSITION;
				if (position >= 0 && position < libraryMusicActivity.getMenuItems().size() && !((MusicFolderItem) libraryMusicActivity.getMenuItems().get(position)).selected)
				{
					((LibraryMusicBinding) libraryMusicActivity.getBinding()).txtNameFolder.setText(((MusicFolderItem) libraryMusicActivity.getMenuItems().get(position)).name);
					// The backing track list is replaced with the folder's items before the
					// filtered view is built from the same items.
					libraryMusicActivity.getLibraryTracks().clear();
					libraryMusicActivity.getLibraryTracks().addAll(((MusicFolderItem) libraryMusicActivity.getMenuItems().get(position)).items);
					MusicQueueAdapter primaryAdapter = libraryMusicActivity.primaryAdapter;
					if (primaryAdapter != null)
					{
						Iterable iterable = ((MusicFolderItem) libraryMusicActivity.getMenuItems().get(position)).items;
						ArrayList list = new ArrayList();
						// Only tracks whose file name contains the search text, ignoring case, are
						// submitted; an empty search matches every name, because every string
						// contains the empty string.
						for (Object obj : iterable)
						{
							PlaylistItem element = (PlaylistItem) obj;
							FileUtils fileUtils = FileUtils.INSTANCE;
							String name = element.path;
							fileUtils.getClass();
							
							if (StringsKt.contains(fileUtils.getFileName(name), String.valueOf(((LibraryMusicBinding) libraryMusicActivity.getBinding()).search.getText()), true))
							{
								list.add(element);
							}
						}
						primaryAdapter.submitList(CollectionsKt.toList(list), ((LibraryMusicBinding) libraryMusicActivity.getBinding()).rclMusic);
					}
					// As in the media branch, only the first previously selected folder is
					// cleared.
					for (MusicFolderItem musicFolderItem : libraryMusicActivity.getMenuItems())
					{
						if (musicFolderItem.selected)
						{
							musicFolderItem.selected = false;
							index = libraryMusicActivity.getMenuItems().indexOf(musicFolderItem);
							if (index >= 0)
							{
								secondaryAdapter = libraryMusicActivity.secondaryAdapter;
								if (secondaryAdapter != null)
								{
									secondaryAdapter.notifyItemChanged(index);
								}
							}
							break;
						}
					}
					libraryMusicActivity.getMenuItems().get(position).selected = true;
					secondaryAdapter = libraryMusicActivity.secondaryAdapter;
					if (secondaryAdapter != null)
					{
						secondaryAdapter.notifyItemChanged(position);
					}
					String s = String.valueOf(((LibraryMusicBinding) libraryMusicActivity.getBinding()).search.getText());
					// With a search active, the no-result label depends on the number of matches;
					// otherwise it depends only on whether the folder has any tracks.
					if (!StringsKt.isBlank(s))
					{
						libraryTracks = libraryMusicActivity.getLibraryTracks();
						
						// count is the number of tracks matching the search; for example, tracks
						// a.mp3 and b.mp3 with search "A" give count 1, which hides the label.
						if (libraryTracks != null && libraryTracks.isEmpty())
						{
							count = 0;
						}
						else
						{
							index = 0;
							for (PlaylistItem musicFolderItem : libraryTracks)
							{
								FileUtils fileUtils = FileUtils.INSTANCE;
								String name = musicFolderItem.path;
								fileUtils.getClass();
								
								if (StringsKt.contains(fileUtils.getFileName(name), s, true))
								{
									// Throws instead of letting the int counter wrap around to a
									// negative value.
									if (++index < 0)
									{
										throw new ArithmeticException("Count overflow has happened.");
									}
								}
							}
							count = index;
						}
						((LibraryMusicBinding) libraryMusicActivity.getBinding()).txtNoResult.setVisibility((count != 0) ? View.GONE : View.VISIBLE);
					}
					else
					{
						((LibraryMusicBinding) libraryMusicActivity.getBinding()).txtNoResult.setVisibility(!libraryMusicActivity.getLibraryTracks().isEmpty()
								? View.GONE : View.VISIBLE);
					}
				}
				unit = Unit.INSTANCE;
				//endregion
				
				return unit;
			}
			// Any kind outside 0 to 3 lands here.
			default:
			{
				RemoteAppController remoteAppController;
				
				Unit unit;
				
				remoteAppController = (RemoteAppController) target;
				
				// The task runs later on the activity's UI thread, so invoke returns before it
				// does.
				remoteAppController.activity.runOnUiThread(new DispatchTask3(position, remoteAppController, null));
				
				unit = Unit.INSTANCE;
				
				return unit;
			}
		}
	}
}
