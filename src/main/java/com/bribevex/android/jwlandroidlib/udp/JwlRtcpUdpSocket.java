/*
 * Runs a UDP receiver that decrypts command packets and gathers audio, either from single packets
 * or from numbered fragments, and offers helpers that build and send outgoing packets. start()
 * launches RtcpThread, which calls receive() in a loop on the one DatagramSocket that the send
 * methods also use; close() stops that loop and closes the socket. Results go to the
 * UdpDataCallback given to the constructor. Each received packet has a 30-byte prefix whose bytes
 * 3 and 4 choose command, audio or fragment handling, and fragments are collected in the shared
 * datas array for the frame in frameNumber. The build methods only return packed bytes, and
 * sending happens on ThreadPoolHelper workers.
 */
package com.bribevex.android.jwlandroidlib.udp;

import com.bribevex.android.jwlandroidlib.use.UdpConfig;
import com.bribevex.android.jwlandroidlib.utils.AESUtil;
import com.bribevex.android.jwlandroidlib.utils.Encryption;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

public class JwlRtcpUdpSocket {
	 public static final String TAG = "JwlRtcpUdpSocket";
	private static final String AES_KEY = "AES_KEY_16_BYTES";
	private DatagramSocket ds;
	/**
	 * Receive buffer reused for every packet. Its 550-byte size caps each fragment's payload at
	 * 500 bytes in isFragmentValid. Because getData() returns this whole array, the fragment path
	 * always works on the 520 bytes after the prefix.
	 */
	private   byte[] buffer = new byte[550];

	private UdpDataCallback callback;// 接口回调

	private RtcpThread rtcpThread;

	/**
	 * Highest fragment frame number seen so far. It only grows, so fragments of older frames are
	 * dropped.
	 */
	int frameNumber = 0;
	/**
	 * Byte count of the last received packet, used to size the copy of a non-final fragment.
	 */
	int recLength = 0;
	/**
	 * Frame being assembled from fragments; it is replaced with a new array of frameSize bytes
	 * whenever a higher frame number arrives.
	 */
	private byte[] datas;

	private String strComm;


	/**
	 * 初始化方法
	 * @throws SocketException
	 */
	public JwlRtcpUdpSocket(UdpDataCallback callback) throws SocketException {
		// Unbound socket on a port the system picks, used both to send and to receive, so replies
		// to sent packets arrive on the same port.
		ds = new DatagramSocket();
		this.callback = callback;
	}

	/**
	 * 开线程接收数据
	 */
	public void start() {
		// Each call creates a fresh RtcpThread, and its flag is set before start() so the loop
		// condition holds on entry.
		rtcpThread = new RtcpThread();
		rtcpThread.setStart(true);
		rtcpThread.start();
	}

	/**
	 * 接收数据
	 * @throws IOException
	 */
	private void receive() throws IOException {
		// When the global run flag is off this returns without reading, so the thread loop calls
		// it again at once.
		if (!UdpConfig.udpRunBoo) {
			return;
		}
		byte[] datas = null;
		DatagramPacket dp = new DatagramPacket(buffer, buffer.length);
		if (dp == null) {
			return;
		}
		// Blocks until a packet arrives; closing the socket makes this throw, which is how close()
		// frees the thread.
		ds.receive(dp);
		recLength = dp.getLength();
		if (dp == null) {
			return;
		}
		if (recLength == 0) {
			return;
		}
		byte[] byteServerCodeByte = dp.getData();

		//判断是否是命令包 数据包
		int flag = Encryption
				.byteArrayToInt(Encryption.getBytes(byteServerCodeByte,3, 1));
		//判断是否是数据代码包
		int code = Encryption
				.byteArrayToInt(Encryption.getBytes(byteServerCodeByte, 4, 1));

		byte[] resData;

		// Command packets have the bytes after the 30-byte prefix AES-decrypted, and the first
		// decrypted byte picks the command. Values 2, 4 and ASKVIDEO are passed on as their
		// decimal text and end processing, a heartbeat ends silently, and any value other than
		// SettCommond ends too. A null or short result (10 bytes or fewer) falls through to the
		// audio and fragment checks below.
		if (flag == 1 && recLength > 30) {
			resData = new byte[recLength - 30];
			System.arraycopy(byteServerCodeByte, 30, resData, 0,resData.length);
			resData = AESUtil.decrypt(AES_KEY.getBytes(), resData);
			if (resData != null && resData.length > 10) {
				if (Encryption.byteArrayToInt(Encryption
						.getBytes(resData, 0, 1)) == 2) {
					callback.commandData("2".getBytes());
					return;
				}
				if (Encryption.byteArrayToInt(Encryption.getBytes(resData, 0, 1)) == 4) {
					callback.commandData("4".getBytes());
					return;
				}
				if (Encryption.byteArrayToInt(Encryption
						.getBytes(resData, 0, 1)) == UdpConfig.ASKVIDEO) {
					callback.commandData("103".getBytes());
					return;
				}
				if (Encryption.byteArrayToInt(Encryption
						.getBytes(resData, 0, 1)) == UdpConfig.HeartBeat) {
					return;
				}
				if (Encryption.byteArrayToInt(Encryption
						.getBytes(resData, 0, 1)) != UdpConfig.SettCommond) {
					return;
				}
				// 108 命令后继续按数据包处理
				strComm = "108";
				// Appends the values read from the last and second-to-last decrypted bytes; if the
				// helper reads 3 and 7 from them, the callback gets "1083,7".
				strComm += ""
						+ Encryption.byteArrayToInt(Encryption
						.getBytes(resData, resData.length - 1,
								1));
				strComm += ",";
				strComm += Encryption
						.byteArrayToInt(Encryption.getBytes(resData,
								resData.length - 2, 1));
				callback.commandData(strComm.getBytes());
			}
		}
		//音频数据
		if (code == 4 && recLength > 30) {
			datas = new byte[recLength - 30];
			System.arraycopy(byteServerCodeByte, 30, datas, 0, datas.length);
			UdpConfig.Voice = code;
			callback.audioData(datas);
			return;
		}

		// 分片数据包，拼接成整帧后回调
		datas = new byte[byteServerCodeByte.length - 30];
		System.arraycopy(byteServerCodeByte, 30, datas, 0, datas.length);
		UdpConfig.Voice = code;
		// The 20-byte fragment header holds frame number, fragment count, fragment index, total
		// frame size and this fragment's offset in the frame; the payload starts at offset 20.
		int frameNo = Encryption.byteArrayToInt2(Encryption.getBytes(datas, 0, 4));
		int regSpit = Encryption.byteArrayToInt2(Encryption.getBytes(datas, 4, 4));
		int index = Encryption.byteArrayToInt2(Encryption.getBytes(datas, 8, 4));
		int frameSize = Encryption.byteArrayToInt2(Encryption.getBytes(datas, 12, 4));
		int databegin = Encryption.byteArrayToInt2(Encryption.getBytes(datas, 16, 4));
		// Frame numbers outside 1..19139 are ignored, as are headers that fail the consistency
		// check.
		if (frameNo > 0 && frameNo < 20140
				&& isFragmentValid(regSpit, index, frameSize, databegin)) {
			// A higher frame number starts a new frame, and any unfinished one is discarded.
			if (frameNumber < frameNo) {
				frameNumber = frameNo;
				this.datas = new byte[frameSize];
			}
			if (frameNo != frameNumber) {
				return;
			}
			// Index is zero-based, so the last fragment has index regSpit-1: with 3 fragments,
			// index 2 becomes 3 and completes the frame.
			index = index + 1;
			try {
				if (index == regSpit) {
					// The last fragment fills the frame to its end, and the whole frame is
					// delivered as soon as it arrives.
					System.arraycopy(datas, 20, this.datas, databegin,
							frameSize - databegin);
					callback.audioData(this.datas);
				} else {
					// Other fragments copy the packet's payload length, which is recLength minus
					// the 30 prefix and 20 header bytes. A copy that would run past frameSize
					// throws, and the exception is only printed.
					System.arraycopy(datas, 20, this.datas, databegin,
							recLength - 50);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * 校验分片头中的分片数、序号、帧长度和偏移
	 */
	private boolean isFragmentValid(int regSpit, int index, int frameSize, int databegin) {
		// The frame must fit in regSpit fragments of at most 500 payload bytes each; for example,
		// 3 fragments allow up to 1500 bytes. The long cast keeps the product from overflowing
		// int.
		return regSpit > 0 && index >= 0 && index < regSpit
				&& frameSize >= 0 && databegin >= 0 && databegin <= frameSize
				&& frameSize <= (long) regSpit * (buffer.length - 50);
	}

	/**
	 * 发送命令udp方法
	 * @param host    主机地址
	 * @param port    UDP端口
	 * @param bytes   字节包
	 * @throws IOException
	 */
	 public void sendCommand(final String host, final int port, final byte[] bytes) throws IOException {
		// The send runs later on a pool thread, so this returns before the packet leaves.
		// Failures, including a host that cannot be resolved, are only printed.
		ThreadPoolHelper.getInstance().run(new Runnable() {
			@Override
			public void run() {
				try {
					if (bytes == null)
						return;
					if (!UdpConfig.udpRunBoo) {
						return;
					}
					DatagramPacket datagramPacket = new DatagramPacket(bytes, bytes.length, InetAddress.getByName(host),port);
					ds.send(datagramPacket);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 发送UDP命令
	 * @param comm   命令
	 * @param key    封包用参数
	 * @param host   主机地址
	 * @param port   UDP端口
	 * @param token  token
	 * @return 字节包
	 * @throws IOException
	 */
	public byte[] sendCommond(int comm, String key, String host, int port, String token) throws IOException {
		// Only builds the packet: UdpConfig packs the command, then getNewBts processes it with
		// type 1 and the key. The caller sends the result, for example with sendCommand.
		byte[] sends = UdpConfig.sendCommond(comm, host, port, token);// udp命令封包
		sends = UdpConfig.getNewBts(sends, 1, key);
		return sends;
	}

	/**
	 * 发送数据包分隔信息
	 * @param comm   命令
	 * @param key    封包用参数
	 * @param token  token
	 * @return 字节包
	 * @throws IOException
	 */
	public byte[] sendRtpCommand(int comm, String key, String token) throws IOException {
		// Same packing as sendCommond but through sendMappingInfo with a fixed 6, where the RTP
		// socket passes 5.
		byte[] sends = UdpConfig.sendMappingInfo(comm, 6, token);// udp命令封包
		sends = UdpConfig.getNewBts(sends, 1, key);
		return sends;
	}

	/**
	 * 发送请求视频请求包
	 */
	public byte[] sendAskVideo(int api,String key,String ip,String token) throws IOException{
		byte[] bytes = UdpConfig.sendAskVideo(api, ip, token);
		bytes = UdpConfig.getNewBts(bytes, 1, key);
		return bytes;
	}


	/**
	 * 发送请求视频请求包和音频请求包
	 * @param api    命令
	 * @param key    封包用参数
	 * @param token  Token
	 * @return 字节包
	 * @throws IOException
	 */
	public byte[] sendRequestVideoAndAudio(int api,String key,String token) throws IOException{
		byte[] bytes = UdpConfig.RequestVideoAndAudio(api, token);
		bytes = UdpConfig.getNewBts(bytes, 1, key);
		return bytes;
	}

	/**
	 * 心跳
	 * @param key  封包用参数
	 * @return  字节包
	 * @throws IOException
	 */
	public byte[] sendHeartBeat(int api, String ip, int currValue, String key) throws IOException {
		byte[] bytes = UdpConfig.sendHeartBeat(api, ip, currValue);
		bytes = UdpConfig.getNewBts(bytes, 1, key);
		return bytes;
	}

	/**
	 * 关闭UDP连接的线程
	 */
	public void close() {
		// Clearing the flag alone would leave the thread blocked in receive. Closing the socket
		// makes receive throw, so the loop gets to see the flag.
		if(rtcpThread!=null){
			rtcpThread.setStart(false);
		}
		DatagramSocket socket = ds;
		if (socket != null) {
			socket.close();
		}
	}

	/**
	 * 接收UDP 接收服务线程
	 *
	 */
	class RtcpThread extends Thread {
		private volatile boolean isStart;

		public void setStart(boolean isStart) {
			this.isStart = isStart;
		}

		@Override
		public void run() {
			// Loops until setStart(false). IOExceptions, including the one from a closed socket,
			// are printed and the loop goes on.
			while (isStart) {
				if (!isStart){
					return;
				}
				try {
					receive();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			// Once stopped, the thread closes the socket and clears ds, so later sends through
			// this object fail inside their pool tasks and are printed.
			try {
				if (ds != null) {
					ds.close();
					ds = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * 开启发送音频数据线程
	 * @param audio  音频数据
	 * @param key    封包用参数
	 */
	public void sendAudioData(byte[] audio,String key) throws IOException{
		// Audio is packed with type 2, unlike the type 1 used for command packets, and is sent to
		// UdpConfig.HOST on MAPPPORT.
		byte[] bytes = UdpConfig.getNewBts(audio, 2, key);
		SendDate(bytes);
	}

	/**
	 * 发送数据
	 */
	void SendDate(final byte[] bytes) throws IOException {
		ThreadPoolHelper.getInstance().run(new Runnable() {
			@Override
			public void run() {
				try {
					if (bytes == null)
						return;

					if (!UdpConfig.udpRunBoo) {
						return;
					}

					DatagramPacket dp = new DatagramPacket(bytes, bytes.length,
							InetAddress.getByName(UdpConfig.HOST),
							UdpConfig.MAPPPORT);
					ds.send(dp);

				} catch (Exception e) {
					e.printStackTrace();
				}

			}


		});



	}




}
